/*
 * Keeps per-day show and click counters in a private SharedPreferences file. Every read and
 * increment goes through prefs(), which wipes the file when its stored day of the year differs
 * from today's, so the counts restart each new day.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.services.ISdkConfigService;

/** Counts the ads shown and clicked today (the day of the year starts the counts anew). */
class SdkConfigService implements ISdkConfigService {
    private static final String PREFS = "adcore_ad_counts";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOWS = "shows";
    private static final String KEY_CLICKS = "clicks";

    @Override
    public int getAdShowTimes(Context context) {
        return prefs(context).getInt(KEY_SHOWS, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return prefs(context).getInt(KEY_CLICKS, 0);
    }

    static void recordShow(Context context) {
        increment(context, KEY_SHOWS);
    }

    static void recordClick(Context context) {
        increment(context, KEY_CLICKS);
    }

    private static void increment(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // prefs() has already cleared a stale day, so the first show of a new day reads 0 and
        // stores 1. apply() writes to disk later, but the in-memory value changes at once.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        // A missing day reads as -1, which no day of the year equals, so the first use stamps
        // today.
        if (prefs.getInt(KEY_DAY, -1) != today) {
            prefs.edit().clear().putInt(KEY_DAY, today).apply();
        }
        return prefs;
    }
}
