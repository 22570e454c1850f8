package com.telmeno.core.support.functions.common;

/** The answer of a core function request, on the main thread. */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
