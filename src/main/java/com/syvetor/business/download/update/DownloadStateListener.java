/*
 * Receives the download callbacks for a page's APK and writes start, finish and failure to logcat
 * through LogUtils, so nothing shows outside debug mode; progress calls are ignored.
 */
package com.syvetor.business.download.update;

import com.syvetor.business.utils.LogUtils;

import java.io.File;

import unnamed.DownloadCallback;

/** Logs the states of a page's APK download. */
public class DownloadStateListener implements DownloadCallback {
    private static final String TAG = "DownloadStateListener";

    @Override
    public void onStart() {
        LogUtils.logInfo(TAG, "start");
    }

    @Override
    public void onFinish(File file) {
        // Concatenating the File prints its path.
        LogUtils.logInfo(TAG, "finished: " + file);
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e(TAG, "failed: " + t);
    }
}
