/*
 * Passes the core's start-up settings to its other parts, reading each from AdCoreConfig at call
 * time, so a value set later shows on the next call. Two answers are fixed: Android ID use is
 * never disabled, and the filtered upload-event list is always empty.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.Collections;
import java.util.List;

/** The core's start-up parameters, as the other core parts read them. */
class ModuleSceneAdService implements IModuleSceneAdService {
    @Override
    public Application getApplication() {
        return AdCoreConfig.getApplication();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreConfig.isOnlyPreInit();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebugMode();
    }

    @Override
    public String getPrdId() {
        AdCoreParams params = AdCoreConfig.getParams();
        // Null while AdCoreConfig has no params; otherwise the params' app id.
        return params != null ? params.getAppId() : null;
    }

    @Override
    public int getAppVersionCode() {
        return AdCoreConfig.getVersion();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }

    @Override
    public int getNetMode() {
        AdCoreParams params = AdCoreConfig.getParams();
        // Net mode 1 is the fallback when no params are set.
        return params != null ? params.getNetMode() : 1;
    }
}
