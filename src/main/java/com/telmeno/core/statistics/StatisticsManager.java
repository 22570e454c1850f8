package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsReporter;

/** The core's statistics of its own failures, such as an ad source's error or a position without config. */
public class StatisticsManager {
    private static final String EVENT_AD_ERROR = "ad_error";
    private static volatile StatisticsManager instance;

    /** The events go out through the core's statistics, which know the app's context. */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /** Reports an ad error of the given kind, with the position (slot), channel and source it happened at. */
    public void reportAdError(int type, String slotId, String channelId, String sourceId, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
            properties.put("slot_id", slotId);
            properties.put("channel_id", channelId);
            properties.put("source_id", sourceId);
            properties.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.reportRaw(EVENT_AD_ERROR, properties);
    }
}
