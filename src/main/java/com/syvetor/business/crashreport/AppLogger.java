/*
 * Gates every Android log call behind a shared LogLevelConfig threshold and builds the tag handed
 * to android.util.Log. Each level method first asks levelConfig.isLoggable with its own priority.
 * Only then does it call the matching Log method, with a tag from buildTag. The priority constants
 * have the android.util.Log values, so println passes them straight through. isLoggable and
 * getStackTraceString go directly to Log without consulting the threshold.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Logging helper that only prints messages at or above the configured level.
 */
public final class AppLogger {
    /**
     * Same values as Log.VERBOSE through Log.ASSERT, so a larger number is more severe and the
     * threshold check can be a plain >= comparison.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built once when the class loads, and its constructor reads the configured level. Nothing
     * here reassigns the field or reloads the level, so the threshold is fixed for the life of the
     * process.
     */
    private static LogLevelConfig levelConfig = new LogLevelConfig();

    public static final boolean isLoggable(String tag, int level) {
        // Consults the platform's per-tag setting, not levelConfig. It can return true for a
        // message the methods below would still drop.
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDebugEnabled() {
        return levelConfig.isDebugEnabled();
    }   
    
    public static final boolean isReleaseEnabled() {
        return levelConfig.isReleaseEnabled();
    }

    public static final int println(int priority, String tag, String msg) {
        if (levelConfig.isLoggable(priority)) {
            // Returns what Log.println returns; -1 marks a message dropped by the threshold.
            return Log.println(priority, buildTag(tag, null), msg);
        }
        return -1;
    }
    
    public static final String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static final void verbose(String msg_head, String msg) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(msg_head, null), msg);
        }
    }

    public static final void verbose(String msg_head, String msg, Object caller) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(msg_head, caller), msg);
        }
    }

    public static final void verbose(String msg_head, String msg, Throwable tr) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(msg_head, null), msg, tr);
        }
    }

    public static final void debug(String msg_head, String msg) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(msg_head, null), msg);
        }
    }

    public static final void debug(String msg_head, String msg, Throwable tr) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(msg_head, null), msg, tr);
        }
    }

    public static final void debug(String msg_head, String msg, Object caller) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(msg_head, caller), msg);
        }
    }
    public static final void info(String msg_head, String msg) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(msg_head, null), msg);
        }
    }
    public static final void info(String msg_head, String msg, Object caller) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(msg_head, caller), msg);
        }
    }
    public static final void info(String msg_head, String msg, Throwable tr) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(msg_head, null), msg, tr);
        }
    }
    public static final void warn(String msg_head, String msg) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(msg_head, null), msg);
        }
    }
    public static final void warn(String msg_head, String msg, Object caller) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(msg_head, caller), msg);
        }
    }
    public static final void warn(String msg_head, String msg, Throwable tr) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(msg_head, null), msg, tr);
        }
    }
    public static final void error(String msg_head, String msg) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(msg_head, null), msg);
        }

    }
    public static final void error(String msg_head, String msg, Object caller) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(msg_head, caller), msg);
        }
    }
    public static final void error(String msg_head, String msg, Throwable tr) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(msg_head, null), msg, tr);
        }
    }
    // When an object is given, the tag also carries its class name and the calling method.
    private static final String buildTag(String msg_head, Object caller) {
        // Parts are joined in this order: the decoded prefix, then (with a caller) its class name,
        // a decoded separator, the method name and another separator, and finally msg_head.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (caller != null) {
                tag += caller.getClass().getName();
                tag += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 0 is buildTag, index 1 is the public logging method and index 2 is the
                // code that called it. This works only because every logging method calls buildTag
                // directly.
                tag += new Exception().getStackTrace()[2].getMethodName();
                tag += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            tag += msg_head;
        } catch (final Exception e) {
        }

        // If any step throws, the parts appended so far are returned and the message is still
        // logged with that shorter tag.
        return tag;
    }
}
