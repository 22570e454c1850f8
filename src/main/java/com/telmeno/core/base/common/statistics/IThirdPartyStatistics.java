package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** The app's uploader of the ad core's events to a third party; the core makes it from the class the app gives. */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject params);
}
