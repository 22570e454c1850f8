package com.telmeno.core.adcore.core;

/** The core's answer to one asynchronous call. */
public interface ResultCallback<T> {
    void onResult(T result);
}
