package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.UrlBuilder;

public class DefaultSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        RouteNavigator.navigate(UrlBuilder.getCommentUrl(), AppHelper.getApplication());
    }
}
