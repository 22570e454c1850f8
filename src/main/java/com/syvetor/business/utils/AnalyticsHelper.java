package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConstants;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class AnalyticsHelper {
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSensors(Application application) {
        String str;
        SAConfigOptions sAConfigOptions;
        if (ApiConstants.fileCacheDirName.equals(RequestParams.resolveHost(DebugFlags.isDebug()))) {
            str = isSpecialChannel() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        sAConfigOptions = new SAConfigOptions(str);
        sAConfigOptions.setAutoTrackEventType(3).enableLog(DebugFlags.isDebug());
        if (!AppPrefs.getInstance().isSetupPending()) {
            sAConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, sAConfigOptions);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.cacheDirName);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(application));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionCode(application, application.getPackageName()));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.pageSize);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jSONObject);
        } catch (Exception e) {
        }
        trackDeviceInfo(application);
        trackInstallation2();
    }

    // True when the configured value matches one of two known entries.
    private static boolean isSpecialChannel() {
        String str = ApiConstants.cacheDirName;
        int hashCode = str.hashCode();
        int i = -1;
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609 && str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                i = 1;
            }
        } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            i = 0;
        }
        return i == 0 || i == 1;
    }

    public static void trackDeviceInfo(Context context) {
        String accountId = ServiceRouter.getInstance().getAccountService().getAccountId();
        String channel = ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(accountId)) {
            accountId = channel;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.cacheDirName);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.resourceDirName);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            setProfile(jSONObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionCode(context, context.getPackageName()));
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionProbe.isSupportedByRuntime());
            setProfile(jSONObject2, false);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public static void placeholder() {
    }

    public static void trackEvent(String str, JSONObject jSONObject) {
        SensorsDataAPI.sharedInstance().track(str, jSONObject);
        if (DebugFlags.isDebug()) {
            try {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(jSONObject2.toString()));
            } catch (JSONException e) {
            }
        }
    }

    public static void setProfileString(String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            setProfile(jSONObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clearProfile() {
        SensorsDataAPI.sharedInstance().profileDelete();
    }

    public static void trackInstallation2() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView dWebView) {
        if (dWebView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(dWebView, true, true);
        }
    }

    public static void setProfile(JSONObject jSONObject, boolean once) {
        if (jSONObject == null) {
            return;
        }
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.currentTime());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jSONObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
