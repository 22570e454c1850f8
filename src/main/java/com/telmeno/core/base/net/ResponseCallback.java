package com.telmeno.core.base.net;

/** Answer of a core request: the parsed result, or the failure message. */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFail(String message);
}
