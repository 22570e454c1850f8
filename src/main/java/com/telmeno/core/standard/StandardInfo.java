package com.telmeno.core.standard;

import android.os.Build;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** What the ad core runs on: the app's version and the Android release. */
public class StandardInfo {

    public static String getSummary() {
        return "app " + AdCoreConfig.formatVersion(AdCoreConfig.getVersion())
                + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
