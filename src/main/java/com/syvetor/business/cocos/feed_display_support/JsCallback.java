package com.syvetor.business.cocos.feed_display_support;

import org.json.JSONObject;

/**
 * Where the ad bridges (FeedAdBridge, FeedAdDisplayController) report each ad event, as the event's JSON text.
 * The game hands a lambda; a web page's handler takes the events as shown, load error or video error.
 */
public interface JsCallback {

    void call(String data);

    default void onShow(JSONObject data) {
    }

    default void onLoadError(JSONObject data) {
    }

    default void onVideoError(JSONObject data) {
    }
}
