/*
 * Opens the URL stored under a decoded key in the request params, using the caller's context;
 * nothing happens when params are null or the URL is empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        String nextUrl = "";
        if (request.params != null) {
            nextUrl = request.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(nextUrl)) {
                return;
            }
            IntentLauncher.openUri(context, nextUrl);
        }
    }
}
