/*
 * A process-wide singleton, created by double-checked locking on a volatile field, keeps at most
 * one long Toast of caller text showing and cancels it on request.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** The caller's tips over a video ad: shown when the video shows, taken away when it ends. */
public class VideoTipsController {
    private static volatile VideoTipsController instance;
    private final Context context;
    private Toast toast;

    private VideoTipsController(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String tips) {
        // Any earlier toast is cancelled first, so a null or empty tip simply clears whatever was
        // showing.
        hideTips();
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
