package com.syvetor.main.debug;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;

/** Settings of the debug menu, kept in the app's config prefs. */
public class DebugSettings {
    private static final String KEY_DEBUG_ECPM = "debug_ecpm";

    /** The eCPM that a debug build reports instead of loading the launch's reward ad ("" when none is set). */
    public static String getDebugEcpm() {
        return PrefsManager.getConfigPrefs(AppHelper.getApplication()).getString(KEY_DEBUG_ECPM, "");
    }

    public static void setDebugEcpm(String ecpm) {
        PrefsManager prefs = PrefsManager.getConfigPrefs(AppHelper.getApplication());
        prefs.putString(KEY_DEBUG_ECPM, ecpm);
        prefs.apply();
    }
}
