/*
 * Obtains a device id from the FMAgent SDK and hands it to callers, either at once from a known or
 * saved value or later, when the SDK answers or a delay runs out. initialize starts the SDK on a
 * background thread. Its synchronous result and its asynchronous callback both flow into
 * deliverResult, which records them in initResult or callbackResult. requestDeviceId either
 * answers straight away or queues the callback in pendingCallbacks and schedules deliverPending.
 * pendingCallbacks, resultDelivered and deviceId are shared static state: the first path that
 * delivers marks the flag and empties the queue.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取设备 deviceId 的核心工具类
 * 支持异步请求、结果缓存、回调延迟等功能
 */
public class DeviceIdManager {
    /**
     * Log tag passed to AppLogger throughout the class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    // 等待结果的 ResultCallback 列表（注册时写入）
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    // 标记结果是否已分发，避免重复回调
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);

    // 初始化时返回的 deviceId 及来源（SOURCE_INIT）
    public static Pair<String, Integer> initResult;

    // 回调中返回的 deviceId 及来源（SOURCE_CALLBACK）
    public static Pair<String, Integer> callbackResult;

    // SDK 初始化时间戳（单位 ms）
    public static long startTime = SystemClock.elapsedRealtime();

    // 结果来源标识
    public static final int SOURCE_NONE = -1;     // 默认无结果
    public static final int SOURCE_CALLBACK = 0;    // 来自回调
    public static final int SOURCE_INIT = 1;        // 来自初始化

    // 最终缓存的 deviceId（不可直接修改）
    private static String deviceId;


    /**
     * Called with the chosen id, which may be empty, on whichever thread runs the delivering
     * method: the requester's thread, the SDK callback's thread or the background handler.
     */
    public interface ResultCallback {
        void onResult(String id);  // 返回 deviceId（可能为空）
    }


    /**
     * 初始化方法，用于配置 SDK 参数并触发 deviceId 获取流程
     */
    public static void initialize(Context context) {
    long methodStart = System.currentTimeMillis();
    AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
    // Restarting the clock here makes later reported elapsed times count from this call rather
    // than from class loading.
    startTime = SystemClock.elapsedRealtime();

    TDOption tdOption = new FMAgent.Builder()
            .production(true)
            .disableInstallPackageList()
            .disableSensor()
            .callback(new FMCallback() {
                @Override
                public void onEvent(String id) {
                    long callbackStart = System.currentTimeMillis();
                    AppLogger.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + id);
                    callbackResult = new Pair<>(id, SOURCE_CALLBACK);
                    // An empty id still reaches deliverResult, which then skips the queued
                    // callbacks but still reports the elapsed time.
                    deliverResult(id, SOURCE_CALLBACK, startTime);  // 上报 SDK 回调数据

                    // 回调成功时，存储 token
                    if (!TextUtils.isEmpty(id)) {
                        // requestDeviceId reads this token back through getToken when no SDK
                        // result is in memory and getLastUpdateTime is less than seven days old.
                        KeyValueStore.saveToken(id);
                    }
                    // 通过 BlackPkgNetController 发起请求
                    new BlackPkgNetController(context).request(id, null, null);
                    long callbackDuration = System.currentTimeMillis() - callbackStart;
                    if (callbackDuration > 1692000884518L) {
                        System.out.println(callbackDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            })
            .build();

    // SDK start-up runs off the calling thread, so initialize returns before any id is known.
    MainAndBackgroundHandlers.runInBackground(() -> initSdk(context, tdOption));
    AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
    long methodDuration = System.currentTimeMillis() - methodStart;
    if (methodDuration > 1692000884519L) {
        System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}



private static void initSdk(Context context, TDOption tdOption) {
    long methodStart = System.currentTimeMillis();
    try {
        // A failed init is only logged; onEvent below is still called, so initResult is set even
        // then.
        FMAgent.init(context, tdOption);
    } catch (Exception e) {
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        e.printStackTrace();
    }
    // Synchronous SDK result, which may be empty if the callback has not fired yet.
    String localDeviceId = FMAgent.onEvent(context);
    AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + localDeviceId);
    initResult = new Pair<>(localDeviceId, SOURCE_INIT);
    // Passes the startTime field, so the reported time counts from initialize.
    deliverResult(localDeviceId, SOURCE_INIT, startTime);
    long methodDuration = System.currentTimeMillis() - methodStart;
    if (methodDuration > 1692000884519L) {
        System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}

    /**
     * 保存等待 deviceId 的延迟时长（ms）
     */
    public static void saveLastFetch(long time) {
        long methodStart = System.currentTimeMillis();
        AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+ time);
        KeyValueStore.saveCounter(time);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
    * 分发最终解析结果，并上报
    */
    private static void deliverResult(String id, int source, long startTime) {
        long methodStart = System.currentTimeMillis();
        // Empty ids neither wake waiting callbacks nor get submitted; they only produce the timing
        // event at the end, which leaves any waiters to deliverPending.
        if (!TextUtils.isEmpty(id)) {
            if (pendingCallbacks.size() > 0) {
                // Keeps the callback path and the init path from both answering the same queued
                // requests; the first non-empty id to arrive is the one delivered.
                if (resultDelivered.get() == false) {
                    resultDelivered.set(true);
                    deviceId = id;
                    for (ResultCallback callback : pendingCallbacks) {
                        callback.onResult(id);
                    }
                    pendingCallbacks.clear();
                    EventReporter.reportInt(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
                    AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + id + StringDecoder.decode(new byte[]{},new byte[]{}) + source);
                }
            }
            // 提交 deviceId 及其来源
            new ReportRequest(AdCoreConfig.getContext()).submitTypedReport(id, source);
        }
        // Runs on every call, empty id included; elapsed milliseconds go before the source in the
        // argument list.
        EventReporter.reportLong(false, SystemClock.elapsedRealtime() - startTime, source);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }



    /**
     * 请求 deviceId，支持本地缓存与延迟策略
     */
    public static void requestDeviceId(ResultCallback callback) {
        long methodStart = System.currentTimeMillis();
        AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+callback);
        // Each request reopens delivery, even if an earlier request was already answered.
        resultDelivered.set(false);

        // A null callback marks delivery as done and returns, so callbacks still queued from an
        // earlier request are not answered until another request resets the flag.
        if (callback == null) {
            resultDelivered.set(true);
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1692000884519L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // Takes the SDK callback id first, then the init id, otherwise an empty string.
        String localDeviceId = resolveStoredId();

        if (TextUtils.isEmpty(localDeviceId)) {
            long lastToken = KeyValueStore.getLastUpdateTime();
            // 604800000 ms is seven days: a token saved six days ago is used, while one saved
            // eight days ago leaves localDeviceId empty.
            if (System.currentTimeMillis() - lastToken < 604800000L) {
                localDeviceId = KeyValueStore.getToken();
                AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+localDeviceId);
            } else {
                AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        // The delay stored by saveLastFetch; a value of 0 means answer at once.
        long lastRequestTime = KeyValueStore.getCounter();
        AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+lastRequestTime);

        // Answers immediately when an id is known or no delay is set; in the second case the
        // callback can receive an empty string.
        if (TextUtils.isEmpty(localDeviceId) == false || lastRequestTime == 0L) {
            resultDelivered.set(true);
            deviceId = localDeviceId;
            callback.onResult(localDeviceId);
            EventReporter.reportInt(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+localDeviceId);
        } else {
            // With no id and a stored delay of, say, 2000 ms, the callback waits until a non-empty
            // SDK id reaches deliverResult or the 2000 ms fallback below fires, whichever comes
            // first.
            pendingCallbacks.add(callback);
            // 延迟后分发兜底结果
            Runnable task = () -> deliverPending();
            MainAndBackgroundHandlers.postInBackgroundDelayed(task, lastRequestTime);
        }
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
    * 回调分发延迟任务，当SDK耗时未完成时返回内存兜底值
    */
    private static void deliverPending() {
        long methodStart = System.currentTimeMillis();
        // Does nothing if deliverResult already answered the queue or the queue is empty.
        if (resultDelivered.get() == false && pendingCallbacks.size() >= 1) {
            resultDelivered.set(true);
            // Unlike requestDeviceId, this does not fall back to the saved token, so waiters may
            // receive an empty string.
            deviceId = resolveStoredId();
            for (ResultCallback callback : pendingCallbacks) {
                callback.onResult(deviceId);
            }
            // The size is logged before the queue is cleared.
            AppLogger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+deviceId+StringDecoder.decode(new byte[]{},new byte[]{})+pendingCallbacks.size());
            pendingCallbacks.clear();
            EventReporter.reportInt(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
        }
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * 从回调 > 初始化顺序返回当前 deviceId
     */
    private static String resolveStoredId() {
        long methodStart = System.currentTimeMillis();
        // Each lookup that finds an SDK result also reports its source and elapsed time with the
        // flag set to true, so a plain read emits an event.
        if (callbackResult != null) {
            // 调用方法：上报SDK信息
            EventReporter.reportInt(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1692000884519L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return callbackResult.first;
        }

        if (initResult != null) {
            // 调用方法：上报SDK信息
            EventReporter.reportInt(true, initResult.second, SystemClock.elapsedRealtime() - startTime);
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1692000884519L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return initResult.first;
        }
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Empty rather than null, matching the TextUtils.isEmpty checks used by the callers.
        return "";
    }

    /**
     * 获取内存中保存的 deviceId
     */
    public static String getDeviceId() {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return deviceId;
    }

    /**
     * 当前是否已分发结果给调用方
     */
    public static boolean isResultDelivered() {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884519L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // True after a request was answered or was given a null callback; the next requestDeviceId
        // resets it.
        return resultDelivered.get();
    }
}
