package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The app's debug switch (set at start-up by UmengInitTask) and the running Application.
 */
public class DebugFlags {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugFlags.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Debug output to storage (crash logs, debug properties) follows the debug switch. */
    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
