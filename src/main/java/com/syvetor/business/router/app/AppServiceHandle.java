/*
 * Turns the static fields of VipgiftConfig into named getters and reads the field on each call, so
 * nothing is cached here and a field changed at run time shows on the next read. The only state it
 * keeps is the Application given to its constructor. Callers get each value untouched, with no
 * default or check.
 */
package com.syvetor.business.router.app;

import android.app.Application;

import com.syvetor.vipgift.VipgiftConfig;

/**
 * The app's settings as the business layer reads them (through {@code ApiConstants}), taken from {@link VipgiftConfig},
 * and the running Application. The Application hands it to {@code ServiceRouter} before anything reads them.
 */
public class AppServiceHandle {
    /**
     * Set once by the constructor and never replaced.
     */
    private final Application application;

    public AppServiceHandle(Application application) {
        this.application = application;
    }

    /**
     * Returns the same Application object on every call.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * One of the two int getters, along with getMaxCacheEntries; every other getter but
     * getApplication returns a String.
     */
    public int getPageSize() {
        return VipgiftConfig.maxRetryCount;
    }

    public String getSessionCookieName() {
        return VipgiftConfig.reserveA;
    }

    public String getSessionTokenName() {
        return VipgiftConfig.reserveB;
    }

    public String getUserIdName() {
        return VipgiftConfig.reserveC;
    }

    public String getDeviceIdName() {
        return VipgiftConfig.reserveD;
    }

    public String getChannelName() {
        return VipgiftConfig.reserveE;
    }

    public String getAppVersionName() {
        return VipgiftConfig.reserveF;
    }

    public String getOsNameValue() {
        return VipgiftConfig.reserveJ;
    }

    public String getModelName() {
        return VipgiftConfig.reserveL;
    }

    public String getScreenSizeName() {
        return VipgiftConfig.reserveM;
    }

    public String getNetworkTypeName() {
        return VipgiftConfig.reserveN;
    }

    public String getLocationName() {
        return VipgiftConfig.reserveO;
    }

    public String getLangName() {
        return VipgiftConfig.reserveP;
    }

    public String getTimezoneName() {
        return VipgiftConfig.reserveQ;
    }

    public String getCarrierName() {
        return VipgiftConfig.reserveR;
    }

    /**
     * Read from VipgiftConfig.buildType rather than Android's generated build settings, so it
     * reports whatever that field holds.
     */
    public String getBuildTypeName() {
        return VipgiftConfig.buildType;
    }

    public String getSharedPrefName() {
        return VipgiftConfig.reserveS;
    }

    /**
     * The pref key getters from here read reserveT through reserveAc in order, one field each.
     */
    public String getPrefKeyAccount() {
        return VipgiftConfig.reserveT;
    }

    public String getPrefKeyToken() {
        return VipgiftConfig.reserveU;
    }

    public String getPrefKeyTheme() {
        return VipgiftConfig.reserveV;
    }

    public String getPrefKeyLang() {
        return VipgiftConfig.reserveW;
    }

    public String getPrefKeyNotify() {
        return VipgiftConfig.reserveX;
    }

    public String getPrefKeyFirstRun() {
        return VipgiftConfig.reserveY;
    }

    public String getPrefKeyPolicy() {
        return VipgiftConfig.reserveZ;
    }

    public String getPrefKeyAdId() {
        return VipgiftConfig.reserveAa;
    }

    public String getPrefKeyPush() {
        return VipgiftConfig.reserveAb;
    }

    public String getPrefKeyRegion() {
        return VipgiftConfig.reserveAc;
    }

    /**
     * Four database names, each from its own VipgiftConfig field, reserveAd to reserveAg.
     */
    public String getDbNameMain() {
        return VipgiftConfig.reserveAd;
    }

    public String getDbNameCache() {
        return VipgiftConfig.reserveAe;
    }

    public String getDbNameLog() {
        return VipgiftConfig.reserveAf;
    }

    public String getDbNameStats() {
        return VipgiftConfig.reserveAg;
    }

    public String getCacheDirName() {
        return VipgiftConfig.statsAppId;
    }

    /**
     * The second int getter returns maxCacheSize as it is, with no clamping.
     */
    public int getMaxCacheEntries() {
        return VipgiftConfig.maxCacheSize;
    }

    public String getImageCacheDirName() {
        return VipgiftConfig.reserveAh;
    }

    /**
     * hostUrl is the same field that ServerConfig.getHost returns, so this name and the server
     * host always change together.
     */
    public String getFileCacheDirName() {
        return VipgiftConfig.hostUrl;
    }

    public String getFileRootName() {
        return VipgiftConfig.reserveG;
    }

    public String getTempDirName() {
        return VipgiftConfig.reserveH;
    }

    public String getDownloadDirName() {
        return VipgiftConfig.reserveI;
    }

    public String getExportDirName() {
        return VipgiftConfig.reserveK;
    }

    /**
     * reserveM2 is its own field, apart from the reserveM that getScreenSizeName reads; the same
     * holds for reserveN2 to reserveR2 below against reserveN to reserveR.
     */
    public String getBackupDirName() {
        return VipgiftConfig.reserveM2;
    }

    public String getCrashDirName() {
        return VipgiftConfig.reserveN2;
    }

    public String getUpdateDirName() {
        return VipgiftConfig.reserveO2;
    }

    public String getPatchDirName() {
        return VipgiftConfig.reserveP2;
    }

    public String getAdDirName() {
        return VipgiftConfig.reserveQ2;
    }

    public String getVoiceDirName() {
        return VipgiftConfig.reserveR2;
    }

    public String getVideoDirName() {
        return VipgiftConfig.reserveU2;
    }

    public String getThumbDirName() {
        return VipgiftConfig.reserveV2;
    }

    public String getEmojiDirName() {
        return VipgiftConfig.reserveW2;
    }

    public String getFontDirName() {
        return VipgiftConfig.reserveX2;
    }

    public String getPluginDirName() {
        return VipgiftConfig.reserveY2;
    }

    /**
     * applicationId and adSlotIdShort feed the last two names, so a change to either of those
     * fields changes these names as well.
     */
    public String getTemplateDirName() {
        return VipgiftConfig.applicationId;
    }

    public String getResourceDirName() {
        return VipgiftConfig.adSlotIdShort;
    }
}
