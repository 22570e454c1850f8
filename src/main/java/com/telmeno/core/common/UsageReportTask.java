package com.telmeno.core.common;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsReporter;

/** Reports how long the tracked page stayed in the foreground and how often it was shown today. */
public class UsageReportTask implements Runnable {
    private static final String EVENT = "page_stay";

    private final long elapsedMs;
    private final int showCount;

    public UsageReportTask(long elapsedMs, int showCount) {
        this.elapsedMs = elapsedMs;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("duration", elapsedMs);
            properties.put("show_count", showCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.reportRaw(EVENT, properties);
    }
}
