package com.syvetor.business.statistics;

/** Property names of the app's Sensors events. */
public class StatisticsConstants {
    public static final String KEY_COVER_ID = "cover_id";
    public static final String KEY_CURRENT_CHANNEL = "current_channel";
}
