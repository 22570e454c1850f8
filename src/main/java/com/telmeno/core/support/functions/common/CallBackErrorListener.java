package com.telmeno.core.support.functions.common;

/** The failure of a core function request, on the main thread. */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
