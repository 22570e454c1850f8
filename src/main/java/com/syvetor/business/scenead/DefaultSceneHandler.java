/*
 * Ignores the given context and request and opens the URL from UrlBuilder.getCommentUrl with the
 * application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.base.utils.IntentLauncher;

import unnamed.UrlBuilder;

public class DefaultSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        IntentLauncher.openUri(AppHelper.getApplication(), UrlBuilder.getCommentUrl());
    }
}
