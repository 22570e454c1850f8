/*
 * Adjusts an Activity's window for display cutouts, applies an extra window setting through
 * reflection on certain builds, and reports notch presence and status bar height.
 * applyDisplayCompat first sets the cutout mode and then runs applyWindowCompat, which delegates
 * to applyLegacyDarkStatusBar. Notch detection and height measurement are delegated to
 * QmuiDisplayUtils, and the height is cached in a static field shared by all callers.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.QmuiDisplayUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class WindowCompatHelper {
    public static final int LAYOUT_HIDE_NAV_FLAG = 0x200;
    public static final int LAYOUT_STABLE_FLAG = 0x100;
    public static final int LAYOUT_FULLSCREEN_FLAG = 0x400;

    private static int cachedStatusBarHeight = -1;


    public static void applyDisplayCompat(Activity activity) {
        enableNotchCutoutMode(activity);
        applyWindowCompat(activity);
    }

    public static void enableNotchCutoutMode(Activity activity) {
        // Only on API 28 and later; the edited attributes are written back with setAttributes so
        // the window applies the new cutout mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyWindowCompat(Activity activity) {
        applyLegacyDarkStatusBar(activity);
    }

    public static void applyLegacyDarkStatusBar(Activity activity) {
        // Limited to API 26 and 27; on any other level, or when Build.BRAND differs from the
        // decoded constant, nothing happens.
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // On any reflection failure the lookup returns its second argument, so the
                // equality check below compares that default rather than seeing an exception.
                String sysVersion = invokeStaticStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sysVersion.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // The Window method is looked up by name with an int parameter; 768 is
                        // 0x300, the bitwise OR of LAYOUT_HIDE_NAV_FLAG and LAYOUT_STABLE_FLAG. A
                        // missing method or failed invoke is only printed.
                        Method m = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                        m.invoke(activity.getWindow(), 768);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Resolves a class and a two-String method by name and invokes it with both arguments. Passing
     * classType as the receiver works because Method.invoke ignores the receiver for a static
     * method; any exception returns defaultValue.
     */
    private static String invokeStaticStringMethod(String key, String defaultValue) {
        try {
            Class<?> classType = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getter = classType.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.class, String.class);
            return (String) getter.invoke(classType, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean hasNotch(Activity activity) {
        return QmuiDisplayUtils.hasNotch(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // The value -1 marks "not yet measured", so the first call with a non-null activity
        // measures, and every later call returns that value, even for a different activity. A null
        // activity returns 0 without touching the cache.
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = QmuiDisplayUtils.getStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }

}
