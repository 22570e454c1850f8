package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/** What the ad core's start-up parameters tell the other core parts. */
public interface IModuleSceneAdService {
    Application getApplication();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    boolean isDebug();

    String getPrdId();

    int getAppVersionCode();

    List<String> getFilterUploadEventList();

    int getNetMode();
}
