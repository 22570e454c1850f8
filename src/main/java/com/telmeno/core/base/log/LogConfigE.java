package com.telmeno.core.base.log;

/** The ad core's log tags that the debug panel can switch on and off. */
public enum LogConfigE {
    USER_TAG, AD_LOAD, HIGH_ECPM, AD_SOURCE, NET_REQUEST, AD_STATIST_LOG, AD_STAT_UPLOAD_TAG, RECORD_AD_SHOW_COUNT,
    INNER_SENSORS_DATA, WIND_CONTROL, PUSH, BEHAVIOR, AD_LOADER_INTERCEPT, AD_CACHE_NOTIFY, AD_CACHE_POOL;

    public String getValue() {
        return name();
    }

    public String getDesc() {
        return name();
    }
}
