/*
 * Lazily created singleton that activates the device with the ad service and keeps the outcome in
 * a private SharedPreferences file. activate() posts the host's extra params plus the activation
 * type. A 200 answer may be re-judged on a background thread by the host's PrejudgeCallbackHolder,
 * then stored as JSON with the first success time and delivered to the callback. A failed request
 * reaches the callback with code -1 and stores nothing. The constructor reloads the stored bean,
 * so the getters answer from the last success across restarts.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.MainAndBackgroundHandlers;
import unnamed.PrejudgeCallbackHolder;

/**
 * Activates the device with the ad service: posts the activation, keeps the answer (channel, nature flag) and the
 * time of the first success, and hands the ad reporters' attribution events to the service.
 */
public class DeviceActivateManager extends BaseNetController {
    private static final String TAG = "DeviceActivate";
    private static final String PREFS = "adcore_device_activate";
    private static final String KEY_BEAN = "bean";
    private static final String KEY_ACTIVATE_TIME = "activate_time";
    /**
     * volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile DeviceActivateManager instance;

    private DeviceActivateBean deviceActivateBean;

    private DeviceActivateManager(Context context) {
        super(context);
        // Null until some activation has been kept, so getDeviceActivateBean can return null and
        // isNatureChannel returns false.
        String stored = prefs().getString(KEY_BEAN, null);
        if (stored != null) {
            deviceActivateBean = JSON.parseObject(stored, DeviceActivateBean.class);
        }
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    // The context is read from AdCoreConfig on the first call only; later calls
                    // reuse this instance.
                    instance = new DeviceActivateManager(AdCoreConfig.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return "";
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    public boolean isNatureChannel() {
        return deviceActivateBean != null && deviceActivateBean.isNatureChannel;
    }

    /** When the server first activated (attributed) this device, 0 before that. */
    public long getActivateTime() {
        return prefs().getLong(KEY_ACTIVATE_TIME, 0);
    }

    /** Posts an activation of the given type; the answer reaches the callback on the main thread. */
    public void activate(int type, DeviceActivateCallback callback) {
        JSONObject body = extraParams();
        try {
            body.put("activateType", type);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(buildUrl("")).json(body).method(Request.Method.POST)
                .success(response -> onActivated(JSON.parseObject(response.toString(), DeviceActivateBean.class), callback))
                .fail(error -> {
                    AppLogger.logError(TAG, String.valueOf(error.getMessage()));
                    // Stands for a transport failure: code -1, all other fields at their defaults
                    // (isNatureChannel false), and nothing kept, so an earlier stored success
                    // stays.
                    DeviceActivateBean failed = new DeviceActivateBean();
                    failed.code = -1;
                    answer(failed, callback);
                })
                .build().request();
    }

    private void onActivated(DeviceActivateBean bean, DeviceActivateCallback callback) {
        // Any non-200 answer is passed on as received but not kept, so the stored bean and the
        // activation time stay unchanged.
        if (bean.code != 200) {
            answer(bean, callback);
            return;
        }
        AdCoreParams params = AdCoreConfig.getParams();
        // With no params or no judge, the server's nature flag is kept as it came.
        PrejudgeCallbackHolder judge = params != null ? params.getPrejudgeCallbackHolder() : null;
        if (judge == null) {
            keep(bean);
            answer(bean, callback);
            return;
        }
        PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
        prejudge.isNatureChannel = bean.isNatureChannel;
        // The judge sees only the server's flag and runs off the main thread. Its verdict
        // overwrites the flag before the bean is kept, and the callback is reached only once the
        // judge calls back.
        MainAndBackgroundHandlers.runInBackground(() -> judge.judge(prejudge, isNature -> {
            bean.isNatureChannel = isNature;
            keep(bean);
            answer(bean, callback);
        }));
    }

    private void keep(DeviceActivateBean bean) {
        deviceActivateBean = bean;
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_BEAN, JSON.toJSONString(bean));
        // Only the first kept activation sets the time. A success at T1 followed by one at T2
        // stores the T2 bean but leaves activate_time at T1.
        if (getActivateTime() == 0) {
            editor.putLong(KEY_ACTIVATE_TIME, System.currentTimeMillis());
        }
        editor.apply();
    }

    private static void answer(DeviceActivateBean bean, DeviceActivateCallback callback) {
        // A null callback is allowed; the answer is then only kept.
        if (callback != null) {
            MainAndBackgroundHandlers.runOnMainThreadNow(() -> callback.onResult(bean));
        }
    }

    /** Hands an attribution event (an eCPM, ARPU or count reporter's result) to the ad service. */
    public void reportAttributionEvent(int typeCode, String value) {
        JSONObject body = extraParams();
        try {
            body.put("type", typeCode);
            body.put("value", value);
        } catch (JSONException ignored) {
        }
        // The outcome is only logged; nothing is stored and the caller is not told.
        requestBuilder().url(buildUrl("")).json(body).method(Request.Method.POST)
                .success(response -> AppLogger.logDebug(TAG, typeCode + " reported"))
                .fail(error -> AppLogger.logError(TAG, typeCode + " " + error.getMessage()))
                .build().request();
    }

    private static JSONObject extraParams() {
        AdCoreParams params = AdCoreConfig.getParams();
        // Falls back to an empty object when there are no params, no supplier, or the supplier
        // returns null, so callers can put into the result directly.
        if (params != null && params.getExtraParamsSupplier() != null) {
            JSONObject extra = params.getExtraParamsSupplier().get();
            if (extra != null) {
                return extra;
            }
        }
        return new JSONObject();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
