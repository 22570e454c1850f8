package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;

/** The statistics id that the server returned for the last uploaded ad event, kept in the user's prefs. */
public class StatisticsStore {
    private static final String KEY_STAT_ID = "statistics_id";

    public static void save(String statId) {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        prefs.putString(KEY_STAT_ID, statId);
        prefs.apply();
    }

    public static String load() {
        return PrefsManager.getUserPrefs(AppHelper.getApplication()).getString(KEY_STAT_ID, "");
    }
}
