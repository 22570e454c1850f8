package com.syvetor.business.utils;

import android.util.Log;

import unnamed.DebugFlags;

/**
 * The app's logcat logging, written only in debug mode ({@link DebugFlags#isDebug()}).
 */
public class LogUtils {

    private static final String TAG = LogUtils.class.getSimpleName();

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logTag(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void c(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logd(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    /** {@code msg} may be a String or an error (e.g. a VolleyError). */
    public static void debug(String tag, Object msg) {
        println(Log.DEBUG, tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logi(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    /** {@code msg} may be a String or an error (e.g. a VolleyError). */
    public static void error(String tag, Object msg) {
        println(Log.ERROR, tag, String.valueOf(msg));
    }

    private static void println(int priority, String tag, String msg) {
        if (DebugFlags.isDebug() && msg != null) {
            Log.println(priority, tag, msg);
        }
    }
}
