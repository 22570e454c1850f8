/*
 * Reports two display facts of an Activity: whether its window exposes a display cutout, and the
 * status bar height as StatusBarCompat gives it from the activity's resources.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

import unnamed.StatusBarCompat;

/** Display facts of an Activity's window: a display cutout, the status bar height. */
public class QmuiDisplayUtils {

    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Before the decor view is attached the insets are null, giving false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarCompat.getStatusBarHeight(activity.getResources());
    }
}
