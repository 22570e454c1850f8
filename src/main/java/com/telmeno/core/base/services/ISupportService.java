package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** Pages of the core's support module that scene-ad actions open. */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int dialogType, String content, SceneAdPath sceneAdPath);
}
