/*
 * Builds a JSON object holding one fixed decoded key/value pair, plus the request params under a
 * second decoded key when they are present, and hands its text to IntentDispatcher with the
 * application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntentDispatcher;

public class JsonSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (request.params != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.params);
            }

            IntentDispatcher.dispatch(context.getApplicationContext(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
