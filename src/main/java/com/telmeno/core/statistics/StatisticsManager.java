package com.telmeno.core.statistics;

import android.content.Context;

import unnamed.AppLogger;

/** The ad core's statistics entry: an ad's error, with its position, channel and source. */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";
    private static StatisticsManager instance;

    private StatisticsManager() {
    }

    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void reportAdError(int type, String position, String channel, String source, String message) {
        AppLogger.logError(TAG, type + " " + position + " " + channel + " " + source + " " + message);
    }
}
