package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides which tracked statistics events are kept out of the store and the upload. */
public interface StatEventFilter {
    /** @return true to drop the event */
    boolean shouldFilter(String eventName, JSONObject json);
}
