/*
 * Carries the ad core's start-up values in plain fields that only the nested Builder writes and
 * the getters read. The builder fills a single instance in place, and build() returns that very
 * instance. AdCoreConfig.preInit keeps it in a static field, and AdCoreConfig's accessors read
 * through it, with their own fallbacks while none is kept. Two getters take nothing from the
 * builder: the OAID comes from AdCoreConfig's shared device identifiers, and the SDK code is a
 * constant null.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.PrejudgeCallbackHolder;
import unnamed.StatusListener;

/**
 * The app's start-up parameters of the ad core, built once by the app (AppStartupInit.buildAdConfig) with
 * {@link #newBuilder()}, the builder's setters and {@link Builder#build()}. Values the core does not read are taken
 * and dropped by setters under the names the app calls.
 */
public class AdCoreParams {
    /**
     * Default false; AdCoreConfig.isDebugMode and isLogEnabled read it, and preInit turns
     * AppLogger's debug output on from it.
     */
    private boolean debug;
    /**
     * Defaults to 0 when setNetMode is never called. AdCoreConfig.getKeySuffix uses it as text,
     * e.g. 2 gives "2"; with no params stored, the suffix is "1" instead.
     */
    private int netMode;
    /**
     * AdCoreConfig.getLogPrefix returns it as is.
     */
    private String appId;
    /**
     * AdCoreConfig.getPrefName and getStoreName both return this one name.
     */
    private String prefName;
    /**
     * What AdCoreConfig.getChannel() returns; getChannel(Context) reads the channel through
     * ChannelReader instead, and neither one falls back to defaultChannel.
     */
    private String channel;
    /**
     * AdCoreConfig.getVersion returns it, or 0 when unset; formatVersion turns e.g. 123 into
     * "123".
     */
    private int appVersionCode;
    private String appName;
    private AdCoreConfig.ExtraParamsSupplier extraParamsSupplier;
    private boolean writeLogEnabled;
    private Class<?> launchActivityClass;
    private Class<?> runInterceptorClass;
    private boolean toastEnabled;
    /**
     * Default false, so AdCoreConfig.isEnabled stays false unless the app calls setEnabled(true).
     */
    private boolean enabled;
    /**
     * AdCoreConfig.submit builds a new instance by reflection for every event, so the class needs
     * an accessible no-argument constructor. If that fails, the exception is logged and the event
     * is dropped; a null class makes submit return at once.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * Read by AdCoreConfig.isTrackingEnabled; default false.
     */
    private boolean trackingEnabled;
    private PrejudgeCallbackHolder prejudgeCallbackHolder;
    private String defaultChannel;
    private StatusListener statusListener;
    /**
     * Read through AdCoreConfig's instance method getBaiduAppSid, which gives null when it is
     * unset.
     */
    private String baiduAppSid;

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    /** 0 test server, 1 production, 2 pre-release. */
    public int getNetMode() {
        return netMode;
    }

    public String getAppId() {
        return appId;
    }

    public String getPrefName() {
        return prefName;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public AdCoreConfig.ExtraParamsSupplier getExtraParamsSupplier() {
        return extraParamsSupplier;
    }

    public boolean isWriteLogEnabled() {
        return writeLogEnabled;
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public Class<?> getRunInterceptorClass() {
        return runInterceptorClass;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public PrejudgeCallbackHolder getPrejudgeCallbackHolder() {
        return prejudgeCallbackHolder;
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    /** The device-id (Shuzilm) SDK code: none of the builder's values is known to carry it, so unset. */
    public String getSdkCode() {
        return null;
    }

    public String getOaid() {
        // Not kept here: each call reads AdCoreConfig's static device identifiers, so it gives
        // whatever OAID was stored there at that moment, the same from any instance.
        return AdCoreConfig.getDeviceIdentifiers().getOaid();
    }

    /** The app's builder of {@link AdCoreParams}. */
    public static class Builder {
        /**
         * One object per builder: setters write into it directly, and build() hands it out without
         * a copy. So a setter called after build() changes the built params, and two build() calls
         * give the same object.
         */
        private final AdCoreParams params = new AdCoreParams();

        /**
         * No checks: fields never set keep Java's defaults (false, 0, null).
         */
        public AdCoreParams build() {
            return params;
        }

        /**
         * Each setter overwrites its field and returns the builder, so calls chain in any order
         * and a repeated call keeps the last value.
         */
        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setNetMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder setPrefName(String prefName) {
            params.prefName = prefName;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            params.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setExtraParamsSupplier(AdCoreConfig.ExtraParamsSupplier extraParamsSupplier) {
            params.extraParamsSupplier = extraParamsSupplier;
            return this;
        }

        public Builder setStatusListener(StatusListener statusListener) {
            params.statusListener = statusListener;
            return this;
        }

        public Builder setWriteLogEnabled(boolean writeLogEnabled) {
            params.writeLogEnabled = writeLogEnabled;
            return this;
        }

        public Builder setLaunchActivityClass(Class<?> launchActivityClass) {
            params.launchActivityClass = launchActivityClass;
            return this;
        }

        public Builder setRunInterceptorClass(Class<?> runInterceptorClass) {
            params.runInterceptorClass = runInterceptorClass;
            return this;
        }

        public Builder setToastEnabled(boolean toastEnabled) {
            params.toastEnabled = toastEnabled;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            params.enabled = enabled;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            params.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            params.trackingEnabled = trackingEnabled;
            return this;
        }

        public Builder setPrejudgeCallbackHolder(PrejudgeCallbackHolder prejudgeCallbackHolder) {
            params.prejudgeCallbackHolder = prejudgeCallbackHolder;
            return this;
        }

        public Builder setDefaultChannel(String defaultChannel) {
            params.defaultChannel = defaultChannel;
            return this;
        }

        public Builder setBaiduAppSid(String baiduAppSid) {
            params.baiduAppSid = baiduAppSid;
            return this;
        }

        // Values the core does not read.

        public Builder a(AdCoreConfig.LoginCallback loginCallback) {
            // The LoginCallback is not kept, so nothing given here can be called later.
            return this;
        }

        /**
         * b, f and g take an int and drop it. f and g also have String forms, chosen by the
         * argument's static type, and both forms do nothing.
         */
        public Builder b(int value) {
            return this;
        }

        public Builder f(int value) {
            return this;
        }

        public Builder g(int value) {
            return this;
        }

        /**
         * Passing a literal null to c or a does not compile: c(List) clashes with c(String), and
         * a(List) with a(LoginCallback).
         */
        public Builder c(List<String> values) {
            return this;
        }

        public Builder a(List<String> values) {
            return this;
        }

        /**
         * Every String setter from here on takes the value and drops it; storing one needs a
         * field, a getter and a setter like those above.
         */
        public Builder c(String value) {
            return this;
        }

        public Builder d(String value) {
            return this;
        }

        public Builder f(String value) {
            return this;
        }

        public Builder g(String value) {
            return this;
        }

        public Builder h(String value) {
            return this;
        }

        public Builder j(String value) {
            return this;
        }

        public Builder k(String value) {
            return this;
        }

        public Builder l(String value) {
            return this;
        }

        public Builder m(String value) {
            return this;
        }

        public Builder r(String value) {
            return this;
        }

        public Builder t(String value) {
            return this;
        }

        public Builder v(String value) {
            return this;
        }

        public Builder z(String value) {
            return this;
        }

        public Builder A(String value) {
            return this;
        }

        public Builder B(String value) {
            return this;
        }

        public Builder C(String value) {
            return this;
        }

        public Builder G(String value) {
            return this;
        }

        public Builder H(String value) {
            return this;
        }

        public Builder K(String value) {
            return this;
        }

        public Builder L(String value) {
            return this;
        }

        public Builder M(String value) {
            return this;
        }

        public Builder O(String value) {
            return this;
        }

        public Builder P(String value) {
            return this;
        }

        public Builder Q(String value) {
            return this;
        }

        public Builder S(String value) {
            return this;
        }

        public Builder T(String value) {
            return this;
        }

        public Builder Y(String value) {
            return this;
        }

        public Builder ah(String value) {
            return this;
        }

        public Builder ai(String value) {
            return this;
        }

        public Builder aj(String value) {
            return this;
        }

        public Builder ak(String value) {
            return this;
        }
    }
}
