/*
 * Brings up the app's SDKs at startup: crash reporting, routing, analytics, the ad SDK, sharing,
 * push and the WebView cache. init runs the base UMConfigure pre-init, pre-initialises the ad SDK,
 * and then either finishes setup at once when AppPrefs reports setup pending, or leaves it for
 * activateTracking. initUmeng is the shared finishing path: it moves the ad SDK to full init with
 * the same cached AdCoreParams, fully initialises UMConfigure, sets crash metadata and starts
 * push. The umengInitialized flag stops that path from running twice on one instance.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotifier;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.ApiConstants;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.LoginManager;
import unnamed.MainAndBackgroundHandlers;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;

public class AppStartupInit extends UmengInitTask {
    /**
     * Built lazily by buildAdConfig and shared by preInit and the later full init, so both receive
     * the same parameters.
     */
    private static AdCoreParams adConfig;
    private final boolean debugFlag2;
    /**
     * Set true just before initUmeng runs, from init or activateTracking, so whichever comes
     * second returns early.
     */
    private boolean umengInitialized;

    public AppStartupInit(Application application) {
        super(application);
        debugFlag2 = false;
        umengInitialized = false;
    }

    @Override
    public void init() {
        new CrashReporter().init();
        // Runs UmengInitTask.init, which calls UMConfigure.preInit; the full UMConfigure.init in
        // initUmeng comes after it.
        super.init();
        initRouter();
        ServiceRouter.getInstance().getMainService().syncConfig();
        DisplayUtils.init(application);
        AnalyticsHelper.initSensors(application);
        // Preferences are initialised on a background thread and not awaited, so the following
        // steps cannot count on that work having finished.
        MainAndBackgroundHandlers.runInBackground(() -> {
            PrefsManager.initPreferences();
        });
        AppPrefs.getInstance().advanceState();
        // Only pre-initialises the ad SDK; the full init happens in initStatistics once initUmeng
        // runs.
        initAdSdk();

        // Check whether to initialize Umeng
        if (AppPrefs.getInstance().isSetupPending()) {
            // The flag is raised before initUmeng so a later activateTracking call returns without
            // repeating setup; when setup is not pending, everything in initUmeng waits for
            // activateTracking.
            umengInitialized = true;
            initUmeng();
        }

        initWebViewCache();
    }

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both cache directories sit under the app cache dir; 100 * 1024 * 1024 gives a
        // 104,857,600-byte (100 MiB) limit, and CacheType.FORCE is passed as the cache mode.
        builder.setCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setDynamicCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100 * 1024 * 1024)
                .setConnectTimeout(20L)
                .setReadTimeout(20L).setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a configs = new ren.yale.android.cachewebviewlib.config.a();
        configs.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        configs.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setExtensionConfig(configs);
        builder.setDebug(DebugFlags.isDebug());
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Obtains the UMShareAPI instance, requires authorisation when fetching user info, and
     * registers platform keys taken from ApiConstants fields; initUmeng runs it through
     * MainAndBackgroundHandlers.runOnMainThreadNow.
     */
    public static void initShare() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(ApiConstants.sessionCookieName, ApiConstants.sessionTokenName);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(ApiConstants.channelName, ApiConstants.appVersionName);
        PlatformConfig.setSinaWeibo(ApiConstants.osNameValue, ApiConstants.modelName, ApiConstants.screenSizeName);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    /**
     * Reached at most once per instance, from init or activateTracking. initStatistics switches
     * the ad SDK from pre-init to full init before UMConfigure.init, which gets the same two
     * channel values that UmengInitTask.init passes to preInit.
     */
    private void initUmeng() {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            initShare();
        });
        initStatistics();
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String mPackHelperName = String.valueOf(ChannelReader.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(), channel, mPackHelperName,
                UMConfigure.DEVICE_TYPE_PHONE, ApiConstants.templateDirName);
        Context context = AppHelper.getApplication();

        String versionCode = Integer.toString(AppInfoUtils.getVersionCode(context, context.getPackageName()));
        String versionName = AppInfoUtils.getVersionName(context, context.getPackageName());
        // extra is the stored count when debugging, otherwise ApiConstants.pageSize, as text; it
        // goes to UMCrash.setAppVersion and is appended to the crash callback text.
        String extra = Integer.toString(DebugFlags.isDebug() ? AppPrefs.getInstance().getStoredCount() : ApiConstants.pageSize);
        UMCrash.setAppVersion(versionName, extra, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra;
            }
        });
        // Account sync runs only when a token exists and AppPrefs does not report the date as
        // stale; syncConfig below runs in every case, a second time after the call in init.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) &&
                !AppPrefs.getInstance().isDateStale()) {
            ServiceRouter.getInstance().getMainService().syncAccount();
        }
        ServiceRouter.getInstance().getMainService().syncConfig();
        initPush();
    }

    // Runs the deferred Umeng setup once and enables Sensors data collection
    public void activateTracking() {
        // Returns at once when init or an earlier call already ran initUmeng, so enabling Sensors
        // collection and identify are skipped in that case too.
        if (umengInitialized) {
            return;
        }
        umengInitialized = true;
        AppPrefs.getInstance().markSetupDone();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The Sensors distinct id joins ApiConstants.cacheDirName, a decoded string and the device
        // id from RequestParams.resolveDeviceId, in that order.
        SensorsDataAPI.sharedInstance().identify(ApiConstants.cacheDirName + StringDecoder.decode(new byte[]{}, new byte[]{}) + RequestParams.resolveDeviceId(AppHelper.getApplication()));
    }

    private void initAdSdk() {
        // Pre-init only: setOnlyPreInit(true) comes before preInit and is reversed to false in
        // initStatistics before the full AdCoreConfig.init.
        AdCoreConfig.setOnlyPreInit(application, true);
        AdCoreConfig.preInit(application, buildAdConfig());
        if (DebugFlags.isDebug()) {
            AdCoreConfig.setDebugDeviceId(RequestParams.resolveDeviceId(application));
        }
    }

    // Tracks the channel with Sensors and finishes the ad SDK setup
    private static void initStatistics() {
        // The tracked value is the account's third id, or the ChannelReader channel when that id
        // is null or empty.
        String thirdNo = ServiceRouter.getInstance().getAccountService().getThirdId();
        if (TextUtils.isEmpty(thirdNo)) {
            thirdNo = ChannelReader.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdNo);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Leaves pre-init-only mode and runs the full ad SDK init with the same cached params that
        // initAdSdk used for preInit.
        AdCoreConfig.setOnlyPreInit(AppHelper.getApplication(), false);
        AdCoreConfig.init(AppHelper.getApplication(), buildAdConfig());
        com.telmeno.core.support.api.AppSessionManager.getInstance().init(AppHelper.getApplication());
        AppPrefs.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    // Builds the ad SDK parameters once and reuses them
    private static AdCoreParams buildAdConfig() {
        // Only the first call builds, so values read while building (debug flag, net mode,
        // channels, tracking flag) are fixed at that call; the login callback and the extras
        // supplier are lambdas, so onAdCallback and buildAdExtras run each time the ad SDK invokes
        // them.
        if (adConfig == null) {
            // Net mode is 0 when RequestParams.checkHostA is true, else 2 when checkHostB is true,
            // else 1; with checkHostA false and checkHostB true it is 2.
            adConfig = AdCoreParams.newBuilder()
                    .setDebug(DebugFlags.isDebug())
                    .setNetMode(RequestParams.checkHostA() ? 0 : (RequestParams.checkHostB() ? 2 : 1))
                    .setAppId(ApiConstants.langName)
                    .setPrefName(ApiConstants.sharedPrefName)
                    .c(ApiConstants.prefKeyAccount)
                    .d(ApiConstants.prefKeyAccount)
                    .Q(ApiConstants.prefKeyToken)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setChannel(ChannelReader.getChannel(AppHelper.getApplication()))
                    .setBaiduAppSid(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .setAppVersionCode(VipgiftConfig.versionCode.intValue())
                    .setAppName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((AdCoreConfig.LoginCallback) () -> onAdCallback())
                    .g(ApiConstants.prefKeyTheme)
                    .h(ApiConstants.prefKeyLang)
                    .v(ApiConstants.sessionCookieName)
                    .setExtraParamsSupplier(() -> buildAdExtras())
                    .setStatusListener(null)
                    .aj(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setWriteLogEnabled(false)
                    .G(ApiConstants.dbNameStats)
                    .A(ApiConstants.tempDirName)
                    .B(ApiConstants.downloadDirName)
                    .H(ApiConstants.exportDirName)
                    .j(ApiConstants.backupDirName)
                    .k(ApiConstants.crashDirName)
                    .l(ApiConstants.updateDirName)
                    .K(ApiConstants.patchDirName)
                    .L(ApiConstants.adDirName)
                    .M(ApiConstants.voiceDirName)
                    .P(ApiConstants.videoDirName)
                    .O(ApiConstants.thumbDirName)
                    .ai(ApiConstants.emojiDirName)
                    .ah(ApiConstants.fontDirName)
                    .C(ApiConstants.pluginDirName)
                    .f(ApiConstants.prefKeyRegion)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(ApiConstants.templateDirName)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(ApiConstants.adDirName)
                    .M(ApiConstants.voiceDirName)
                    .setLaunchActivityClass(MainActivity.class)
                    .setRunInterceptorClass(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setToastEnabled(DebugFlags.isDebug())
                    .setEnabled(true)
                    .setThirdPartyStatisticsClass(AdStatistics.class)
                    .setTrackingEnabled(ChannelUtils.isChannelAllowed())
                    .f(ChannelUtils.isSpecialChannel() ? 1 : 0)
                    .g(0)
                    .c(ChannelUtils.getTargetChannels())
                    .setPrejudgeCallbackHolder(new NatureChannelChecker())
                    .setDefaultChannel(ChannelChecker.getChannelTag(AppHelper.getApplication()))
                    .a(ChannelChecker.getAllowedChannels())
                    .Y(ChannelChecker.getFlavorTag())
                    .build();
        }
        return adConfig;
    }

    /**
     * Login callback given to the ad SDK: starts a login through LoginManager with a decoded
     * string, the application context and null as the last argument.
     */
    private static void onAdCallback() {
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApplication(), null);
    }

    /**
     * Extra request parameters for the ad SDK; the third argument is true only when
     * DeviceActivateManager.isNatureChannel returns false.
     */
    private static JSONObject buildAdExtras() {
        return RequestParams.buildParamsFull(AppHelper.getApplication(), false, !DeviceActivateManager.getInstance().isNatureChannel());
    }

    private void initPush() {
        ApplicationInfo applicationInfo = null;
        // A failed lookup is printed and leaves applicationInfo null, which ends push setup.
        try {
            applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            return;
        }
        Bundle bundle = applicationInfo.metaData;
        // Push starts only when the manifest meta-data holds a non-empty value under the decoded
        // key.
        String metaValue = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(metaValue)){
            return;
        }
        IPushService mPushService = ServiceRouter.getInstance().getPushService();
        // The push service is initialised, a notification channel is created from UpdateNotifier's
        // request, and only then is push started.
        mPushService.init(application);
        NotificationHelper.getInstance(application).createChannel(UpdateNotifier.createRequest(), true, true);
        mPushService.start(AppHelper.getApplication());
    }
}
