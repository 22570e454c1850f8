package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.common.PageStayMonitor;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debug.LogSwitchDebug;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.CdidManager;
import unnamed.DeviceIdManager;
import unnamed.ChannelReader;
import unnamed.IntentDispatcher;
import unnamed.LoginManager;
import unnamed.RouteResult;
import unnamed.SessionTracker;
import unnamed.SimpleResultCallback;

/**
 * The ad core's entry: the app pre-initialises it at start ({@link #preInit}), initialises it fully once the user
 * agreed ({@link #init}), and reads its settings, the user and the device identifiers through it.
 */
public class AdCoreConfig {
    private static final String PRIVACY_PREFS = "adcore_privacy";
    private static final String KEY_AGREED = "agreed";
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    private static Application application;
    private static AdCoreParams params;
    private static boolean onlyPreInit = true;
    private static String launchSource;
    private static String alias;
    private static String debugDeviceId;
    private static final MdidInfo deviceIdentifiers = new MdidInfo();

    private String userId;

    /** The app's login, asked for when the core needs a logged-in user. */
    public interface LoginCallback {
        void login();
    }

    /** The app's extra request parameters that the core adds to its server requests. */
    public interface ExtraParamsSupplier {
        JSONObject get();
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the core waits for the user's consent: until then only the pre-initialisation has run. */
    public static void setOnlyPreInit(Application app, boolean onlyPreInit) {
        application = app;
        AdCoreConfig.onlyPreInit = onlyPreInit;
    }

    /** Start-up before consent: keep the app and its parameters, register the core's services. */
    public static void preInit(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
        ServiceManager.registerService(IModuleSceneAdService.class, new ModuleSceneAdService());
        ServiceManager.registerService(IUserService.class, new UserService(app));
        ServiceManager.registerService(ISdkConfigService.class, new SdkConfigService());
        AppLogger.setDebugEnabled(adCoreParams != null && adCoreParams.isDebug());
        LogConfigManager.getInstance().setEnabledConfigs(LogSwitchDebug.getEnabledConfigs());
    }

    /**
     * Start-up after consent: also the device id (CDID) query, the device fingerprint (Tongdun), the launch page's
     * stay time and, last, the statistics' heartbeat.
     */
    public static void init(Application app, AdCoreParams adCoreParams) {
        preInit(app, adCoreParams);
        CdidManager.getInstance().init(app, adCoreParams);
        DeviceIdManager.initialize(app);
        PageStayMonitor.start(app);
        SessionTracker.startPeriodicTask();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdCoreParams getParams() {
        return params;
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public static boolean isDebugMode() {
        return params != null && params.isDebug();
    }

    public static boolean isLogEnabled() {
        return isDebugMode();
    }

    public static boolean isTrackingEnabled() {
        return params != null && params.isTrackingEnabled();
    }

    public static boolean isEnabled() {
        return params != null && params.isEnabled();
    }

    public boolean isToastEnabled() {
        return params != null && params.isToastEnabled();
    }

    public static String getPrefName() {
        return params != null ? params.getPrefName() : null;
    }

    public static String getStoreName() {
        return getPrefName();
    }

    public static String getChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    public static String getDefaultChannel() {
        return params != null ? params.getDefaultChannel() : null;
    }

    /** The ad service's host (the servers' host setting). */
    public static String getBaseUrl() {
        return UrlUtils.getHost();
    }

    public static int getVersion() {
        return params != null ? params.getAppVersionCode() : 0;
    }

    public static String formatVersion(int version) {
        return String.valueOf(version);
    }

    /** Settings are kept apart per server (test, production, pre-release). */
    public static String getKeySuffix() {
        return String.valueOf(params != null ? params.getNetMode() : 1);
    }

    public static String getLogPrefix() {
        return params != null ? params.getAppId() : null;
    }

    public String getBaiduAppSid() {
        return params != null ? params.getBaiduAppSid() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static void logout(Activity activity) {
        INSTANCE.setUserId(null);
    }

    /** The platform's form of an id: its number; an id that is not a number throws NumberFormatException. */
    public static String convertId(String id) {
        return TextUtils.isEmpty(id) ? "" : String.valueOf(Long.parseLong(id.trim()));
    }

    public static String getIp() {
        WxUserLoginResult user = ServiceManager.getService(IUserService.class).getWxUserInfo();
        return user != null ? user.getCurrentIp() : null;
    }

    public static MdidInfo getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    public static void updateCdid(String cdid) {
        deviceIdentifiers.setCdid(cdid);
    }

    public static void setDebugDeviceId(String deviceId) {
        debugDeviceId = deviceId;
    }

    public static void setLaunchSource(String source) {
        launchSource = source;
    }

    public static void setAlias(String value) {
        alias = value;
    }

    /** Opens the page that a scene payload (JSON) names: hands it to IntentDispatcher and its handler chain. */
    public static void launch(Context context, String json) {
        IntentDispatcher.dispatch(context, json);
    }

    /** Hands an event to the app's third-party statistics. */
    public static void submit(String event, JSONObject properties) {
        if (params == null || params.getThirdPartyStatisticsClass() == null) {
            return;
        }
        try {
            IThirdPartyStatistics statistics = params.getThirdPartyStatisticsClass().newInstance();
            statistics.execUpload(getContext(), event, properties);
        } catch (ReflectiveOperationException e) {
            AppLogger.logException(null, e);
        }
    }

    /**
     * Shows the privacy agreement unless the user agreed before; tells the callback each action and the agreement.
     */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.onAgreed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(com.telmeno.core.R.string.privacy_agreement_title)
                .setMessage(com.telmeno.core.R.string.privacy_agreement_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAction(1);
                    callback.onAgreed();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    callback.onAction(2);
                    activity.finish();
                })
                .show();
        callback.onAction(0);
    }

    /** Asks the server to activate this device; the answer comes to the callback on the main thread. */
    public static void deviceActivate(int type, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(type, callback);
    }

    /** WeChat authorisation through the app's login: the callback gets result code 0, or -1 on an error or a cancel. */
    public static void authorizeWxLogin(Context context, IWxCallback callback) {
        LoginManager.getInstance().authorizeWeixin(context, new SimpleResultCallback() {
            @Override
            public void onResult(RouteResult routeResult) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(0));
            }

            @Override
            public void onCancel() {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }

            @Override
            public void onError(String error) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }
        });
    }

    /** Alipay authorisation through the app's login. */
    public static void authorizeAliLogin(Activity activity, IAliCallback callback) {
        LoginManager.getInstance().authorizeAlipay(activity, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                AliLoginResult result = new AliLoginResult(authBean.aliOpenId, authBean.aliUserId);
                ((UserService) ServiceManager.getService(IUserService.class)).setAliUserInfo(result);
                callback.onLoginSuccessful(result);
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure("");
            }

            @Override
            public void onFailure(String message) {
                callback.onLoginFailure(message);
            }
        });
    }
}
