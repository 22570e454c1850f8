/*
 * Sets up and feeds a Sensors Data analytics client. initSensors picks a server URL from the
 * resolved host and build channel, starts the SDK, and registers super properties that ride along
 * with later events. It then writes device profile data and the install event. The remaining
 * methods wrap single SDK calls for events, user profiles, profile deletion and WebView bridging
 * through SensorsDataAPI.sharedInstance(), so they rely on the instance started in initSensors.
 * Profile writes funnel through setProfile, which stamps a time and chooses set-once or overwrite.
 */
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
        String serverUrl;
        SAConfigOptions options;
        // When the host resolved for the current debug flag equals the cached constant, the URL
        // depends on isSpecialChannel; any other host gets a third URL.
        if (ApiConstants.fileCacheDirName.equals(RequestParams.resolveHost(DebugFlags.isDebug()))) {
            serverUrl = isSpecialChannel() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        options = new SAConfigOptions(serverUrl);
        options.setAutoTrackEventType(3).enableLog(DebugFlags.isDebug());
        // The SDK still starts either way; only data collection is switched off unless AppPrefs
        // reports setup as pending.
        if (!AppPrefs.getInstance().isSetupPending()) {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, options);
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.cacheDirName);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(application));
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionCode(application, application.getPackageName()));
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.pageSize);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }
        // Runs after startWithConfigOptions so the shared instance used by these calls is already
        // configured.
        trackDeviceInfo(application);
        trackInstallation2();
    }

    // True when the configured value matches one of two known entries.
    private static boolean isSpecialChannel() {
        String buildChannel = ApiConstants.cacheDirName;
        // The int hash comparison screens the value cheaply before the full equals check. A
        // matching hash alone never counts, because equals must also pass.
        int hashCode = buildChannel.hashCode();
        // Stays -1 when neither entry matches, which makes the method return false.
        int match = -1;
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609 && buildChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                match = 1;
            }
        } else if (buildChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            match = 0;
        }
        return match == 0 || match == 1;
    }

    public static void trackDeviceInfo(Context context) {
        String accountId = ServiceRouter.getInstance().getAccountService().getAccountId();
        String channel = ChannelReader.getChannel(context);
        // TextUtils.isEmpty covers both null and empty, so an account with no id is recorded under
        // the channel value instead.
        if (TextUtils.isEmpty(accountId)) {
            accountId = channel;
        }
        try {
            // Written with once=true, so values already stored on the profile are kept rather than
            // replaced.
            JSONObject profileOnce = new JSONObject();
            profileOnce.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.cacheDirName);
            profileOnce.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.resourceDirName);
            profileOnce.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            profileOnce.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            setProfile(profileOnce, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A separate try block means a JSON failure in the first block does not stop these fields
        // from being written with overwrite semantics.
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionCode(context, context.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionProbe.isSupportedByRuntime());
            setProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void placeholder() {
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        // The event is always sent to the SDK first. The formatted log echo is added only in debug
        // builds.
        if (DebugFlags.isDebug()) {
            try {
                JSONObject logEntry = new JSONObject();
                logEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                logEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(logEntry.toString()));
            } catch (JSONException e) {
            }
        }
    }

    public static void setProfileString(String accountId) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clearProfile() {
        // Deletes the profile on the SDK side. Later setProfile calls start a fresh profile.
        SensorsDataAPI.sharedInstance().profileDelete();
    }

    public static void trackInstallation2() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView webView) {
        // A null WebView is ignored rather than passed to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * A null object is ignored without error. Otherwise the caller's JSONObject itself gains a
     * timestamp key before it is sent, so the caller sees that extra entry afterwards.
     */
    public static void setProfile(JSONObject properties, boolean once) {
        if (properties == null) {
            return;
        }
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.currentTime());
            // once=true keeps existing profile values; once=false overwrites them.
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
