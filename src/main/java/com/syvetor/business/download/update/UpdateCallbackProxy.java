/*
 * Adapts one supplied DownloadCallback to the UpdateCallbackFactory contract. Each createCallback
 * call returns a new wrapper that forwards start, progress, finish and error events unchanged to
 * that same callback, and ignores the update info and activity it is given.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.UpdateInfo;
import unnamed.UpdateCallbackFactory;

/**
 * 回调结果代理类
 */
public class UpdateCallbackProxy extends UpdateCallbackFactory {

    /**
     * Shared by every wrapper this factory creates, so all downloads report to one listener. It is
     * not null-checked, so a null here fails on the first forwarded event.
     */
    private DownloadCallback callback;

    public UpdateCallbackProxy(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback createCallback(UpdateInfo updateAppBean, Activity activity) {
        return new DownloadCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish(File apk) {
                callback.onFinish(apk);
            }

            @Override
            public void onProgress(long originReadLength, long countLength) {
                callback.onProgress(originReadLength, countLength);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        };
    }
}
