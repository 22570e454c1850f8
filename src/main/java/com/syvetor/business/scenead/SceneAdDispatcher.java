/*
 * Maps a scene request's type to a handler, and launches a scene page with tracking.
 * resolveHandler compares the type with three decoded names and returns a new JsonSceneHandler,
 * DefaultSceneHandler or UrlSceneHandler. It returns null for a null request, a null type or any
 * other type, so callers must check for null. launchWithTrack builds a JSON parameter from
 * coverId, navigates through ARouter, then sends a Sensors Data event carrying the cover id.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsConstants;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {

    public SceneHandler resolveHandler(SceneRequest request) {
        if (request == null || request.type ==null) {
            return null;
        }
        SceneHandler handler = null;
        String type = request.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new JsonSceneHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new DefaultSceneHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new UrlSceneHandler();
        }

        return handler;
    }

    /**
     * 场景化广告，根据 coverId 跳转到对应页面并上报埋点
     * @param coverId 跳转参数
     */
    public static void launchWithTrack(String coverId) {
        JSONObject carJson = new JSONObject();
        try {
            // If this put fails, navigation still runs, with an empty JSON object as its
            // parameter.
            carJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The route gets two string extras: one fixed decoded value and the JSON text built above.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), carJson.toString())
                .navigation();

        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsConstants.KEY_COVER_ID, coverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

    }

}
