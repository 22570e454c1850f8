/*
 * Turns ad lifecycle data from StatisticsAdBean, AdSourceBean and StatisticsBean objects into
 * org.json event objects and hands them to a tracker. Each public static report method fills a
 * JSONObject, often starting from the shared helpers putBaseFields or putPositionFields. The
 * StatisticsAdBean reports then merge the bean's own event data through putEventData, and every
 * report calls sendAndUpload or sendToController on a lazily created singleton. Both send paths
 * run buildPayload, which copies a device and app parameter map built once when the singleton is
 * created and adds network, city and time fields before StatManager tracks the event.
 * sendAndUpload also passes two particular event ids to AdCoreConfig.submit, and the singleton
 * needs AdCoreConfig's context to exist when it is first created.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no public constructor. Static methods reach instance state only through getInstance, so the
 * one commonParams map is shared by every event sent from this class.
 */
public class StatisticsReporter {
    /**
     * Tag passed to AppLogger for the debug dumps of payloads and failure events. It is a public,
     * non-final static, so reassigning it changes the tag for every later log line.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once when the singleton is constructed and never replaced. buildPayload copies it into
     * each new payload, so device fields reflect the state at first use rather than at send time.
     * A later rotation or app version change is not picked up while this instance lives.
     */
    private final Map<String, Object> commonParams = buildDeviceParams();
    /**
     * Maps an error code to the failure message or messages that let matchesCodeMessage accept a
     * failure. It is filled once in the static block and only read afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Each value is either empty, which accepts any message for that code, or one message
        // compared whole, or several messages joined by the separator that matchesCodeMessage
        // splits on. A second put with the same code would replace the earlier value.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 is stored with an empty message, so matchesCodeMessage returns true for code
        // 200 whatever message is passed.
        codeMessages.put(200, "");

    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private StatisticsReporter() {
    }

    /**
     * Returns the holder's instance. The first call triggers InstanceHolder's class
     * initialisation, which the JVM runs once under its class-init lock. Concurrent first callers
     * therefore get the same object, and buildDeviceParams runs only once.
     */
    private static StatisticsReporter getInstance() {
        long start = System.currentTimeMillis();
        StatisticsReporter reporter = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Initialization-on-demand holder. The instance, and with it the device parameter map, is
     * built when getInstance is first called, not when StatisticsReporter itself is loaded.
     */
    private static class InstanceHolder {
        private static final StatisticsReporter instance = new StatisticsReporter();
    }


    /**
     * Returns the string DeviceInfo.getWebViewUserAgent yields. Nothing here caches it, so each
     * call asks DeviceInfo again.
     */
    public static String getDeviceInfo() {
        long start = System.currentTimeMillis();
        String info = DeviceInfo.getWebViewUserAgent();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Serializes the whole bean with fastjson, letting a JsonFieldFilter built from the bean's
     * class decide which properties are written. It then reparses the text into the org.json
     * JSONObject type that sendAndUpload takes. A null bean throws at getClass before anything is
     * sent, and a parse failure prints the stack trace and sends nothing. Unlike the
     * StatisticsAdBean reports, no event data is merged.
     */
    public static void reportStatisticsBean(StatisticsBean statisticsBean) {
        long start = System.currentTimeMillis();
        String jsonString = JSON.toJSONString(statisticsBean, new JsonFieldFilter(statisticsBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdEvent(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Small request event holding the ad position id, the session id, the loader's current config
     * version and the user id, followed by the bean's own event data. If a put throws, the catch
     * only prints the trace. The keys written so far are still merged and sent.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Config version and user id come from the global singletons at send time, not from
            // the bean. They therefore reflect the configuration current when the event is
            // reported.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of fetching the strategy config for a position. The payload holds
     * position fields, strategy and module identity, the config result code and message, request
     * start, finish and duration, and any ad limits. The send comes after the try, so a failing
     * put still leaves a partial object that is merged and uploaded.
     */
    public static void reportAdConfig(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // putLimitFields adds the three limit keys only when the bean holds a non-empty limit
            // strategy or non-empty id or platform lists. applyPositionConfig fills these from the
            // position config.
            putLimitFields(jsonObject, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports one placement's load result with the most detailed payload in the file: position,
     * bid, strategy, fill, cache-versus-current placement, limit and prediction fields. valueA,
     * valueB and valueC are written as given under three fixed keys. Unlike most reports, the
     * event-data merge and the send sit inside the try. Any JSONException from a put therefore
     * skips the event entirely.
     */
    public static void reportAdLoadResult(StatisticsAdBean bean, long valueA, long valueB, long valueC) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(bean, jsonObject);
            // true asks putBidFields for the auto-config wtf count as well; the failure report
            // passes false and leaves that key out.
            putBidFields(jsonObject, bean, true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            int fillCount = bean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With no fill, the two eCPM keys are forced to 0 instead of the bean's values. An
            // unfilled request whose getAdEcpm still returns, say, 3.5 reports 0. Any fillCount
            // other than 0, including negatives, reports the bean's values.
            if (fillCount == 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            // Written here even when it is -1, whereas putBaseFields leaves this key out for -1.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueA);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueB);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueC);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // -1.0 marks an unset cache eCPM, so the key is left out rather than sent as -1.0. The
            // same sentinel applies to the current placement eCPM below.
            if (bean.getCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
            // Cache duration is written only when positive; 0 and negative values leave the key
            // absent.
            if (bean.getCacheTake() > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            // limitType is always written. applyPositionConfig sets it to 7 when a limit strategy
            // exists and 0 otherwise, so a bean that never went through it sends whatever default
            // it holds.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            // Optional string fields from here on are omitted when null or empty, and boxed values
            // when null. Receivers must treat a missing key as unknown, not as empty.
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }
            if (bean.getHasAutoConfig() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getHasAutoConfig());
            }
            if (bean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            putLimitFields(jsonObject, bean);
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the limit strategy, the limited ad ids and the limited platforms, each only when
     * present. A null or empty string or list leaves its key out rather than writing an empty
     * value. It is declared to throw JSONException, so the caller's catch decides whether the
     * event still goes out.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean bean) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True when the code is listed and its message is empty or equals one of the listed messages.
    private static boolean matchesCodeMessage(int code, String message) {
        long start = System.currentTimeMillis();
        // An unlisted code returns false straight away, and reportAdFailedNow treats that as not
        // matched.
        if (codeMessages.containsKey(code)) {
            String tempStr = codeMessages.get(code);
            // An empty listed value accepts every message, including null.
            if (TextUtils.isEmpty(tempStr)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692000884346L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (tempStr != null) {
                // Without the separator, the listed value is compared whole with equals. That
                // comparison is case-sensitive and false for a null message.
                if (!tempStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = tempStr.equals(message);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884346L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                } else {
                    // With the separator, each piece is compared exactly. A listed value made of
                    // two messages joined by it accepts either message, but not the joined text
                    // itself. split treats the separator as a regular expression and drops
                    // trailing empty pieces, so a trailing separator adds no empty match.
                    String[] tempArr = tempStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String listedMessage : tempArr) {
                        if (listedMessage.equals(message)) {
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1692000884346L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }

                    }
                }
            }

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }

    /**
     * Combines the bean's prepared event-data object with the outgoing JSON through
     * SensorsDataHelper.mergeJson. A bean without event data leaves the JSON as built. The
     * StatisticsAdBean reports that send call this after their own puts, so mergeJson sees the
     * fully built object.
     */
    private static void putEventData(JSONObject artificialJson, StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        JSONObject transResultJson = bean.getEventDataJsonObject();
        if (transResultJson != null) {
            SensorsDataHelper.mergeJson(transResultJson, artificialJson);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queues the failure report on MainAndBackgroundHandlers' background side and returns at once.
     * The bean is captured by reference, so whatever field values it holds when the task runs are
     * what get reported. A caller that changes the bean right after this call changes the report.
     */
    public static void reportAdFailedAsync(final StatisticsAdBean bean, final int code, final String message) {
        long start = System.currentTimeMillis();
        MainAndBackgroundHandlers.runInBackground(new Runnable() {
            @Override
            public void run() {
                reportAdFailed(bean, code, message);
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the background task in reportAdFailedAsync calls this; it forwards the arguments
     * unchanged to reportAdFailedNow.
     */
    private static void reportAdFailed(StatisticsAdBean bean, int code, String message) {
        long start = System.currentTimeMillis();
        reportAdFailedNow(bean, code, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a failure is uploaded. A null bean is ignored. When isSourceRequestUpload is
     * false, the failure is only printed in debug mode and never tracked. For the two strategy
     * types checked below, the failure is dropped with a debug print unless the priority equals
     * one fixed value or matchesCodeMessage accepts the code and message. Every other strategy
     * type goes straight to the upload at the end.
     */
    public static void reportAdFailedNow(StatisticsAdBean bean, int code, String message) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!bean.isSourceRequestUpload()) {
            // Debug output wraps the failure fields in an outer object with two keys before
            // JsonUtils.formatJson pretty-prints it. Outside debug mode no JSON is built on this
            // path.
            if (AdCoreConfig.isDebugMode()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putBaseFields(bean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0L) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0L) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject sourceJsonObject = new JSONObject();
                    sourceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sourceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    AppLogger.logDebug(logTag, JsonUtils.formatJson(sourceJsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getStgType must be non-null here because equals is called on it. A null strategy type
        // throws before any report is made.
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Matching this priority only logs an info line and then falls out of the if. The
            // failure then continues to the upload below without consulting matchesCodeMessage.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesCodeMessage(code, message)) {
                if (AdCoreConfig.isDebugMode()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        putBaseFields(bean, jsonObject);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                        if (bean.getS2SRequestPriceTake() > 0L) {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                        }
                        if (bean.getS2SRequestMaterialTake() > 0L) {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                        }
                        JSONObject sourceJsonObject = new JSONObject();
                        sourceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sourceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                        AppLogger.logDebug(logTag, JsonUtils.formatJson(sourceJsonObject.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692000884346L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Upload path: base fields, code and message, and timings. The server-to-server price and
        // material durations are added only when positive. Then come the bid fields without the
        // wtf count, the cache price when set, and finally the bean's event data.
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }
            putBidFields(jsonObject, bean, false);
            if (bean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes bid details. Bid range, bid source id and auto strategy version are added only when
     * non-empty; bid price, bid level and auto strategy type are always written. The wtf level is
     * written only together with a non-empty wtf range, so a level never appears without its
     * range. isReqSessionId controls only the auto-config wtf count key.
     */
    private static void putBidFields(JSONObject jsonObject, StatisticsAdBean bean, boolean isReqSessionId) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
        }
        if (isReqSessionId) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoConfigWtfCount());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a placement request outcome; a null bean logs a warning and returns. The code is
     * turned into its decimal string before being put, so the payload carries "0" rather than the
     * number 0, and receivers must read it as text.
     */
    public static void reportPlacementRequest(StatisticsAdBean bean, int code) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The placement id is joined between two fixed strings; a null placement id prints as null
        // through string concatenation.
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Click-install event: base fields plus request start, finish and duration. A null bean sends
     * nothing.
     */
    public static void reportAdClickInstall(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdClickInstall, with the caller's status added as a number.
     */
    public static void reportAdRequestStatus(StatisticsAdBean bean, int status) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression attempt. The impressionType argument and bean.getImpressionType are
     * both written, under different keys, and nothing here ties them together. FailReason and str
     * are added only when non-empty. A value of -1.0 from getAdPoolCachePlacementEcpm means there
     * is no ad-pool cache eCPM, and that key is left out.
     */
    public static void reportAdImpression(StatisticsAdBean bean, String str, int impressionType, String FailReason) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionType);
            if (!TextUtils.isEmpty(FailReason)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), FailReason);
            }
            if (!TextUtils.isEmpty(str)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the show result with code and message, display timings, optional ad-pool and source
     * details, and three device-state flags read at send time. code 200 selects the first event id
     * passed to sendAndUpload, and every other code selects the second.
     */
    public static void reportAdShow(StatisticsAdBean bean, AdSourceBean sourceStaticsBean, int code, String message) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // Only a positive impressing duration is written; 0 or a negative value omits the key.
            long imps = bean.getAdImpressingTake();
            if (imps > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imps);
            }
            // sourceStaticsBean is optional. When present, its placement id is added only if
            // non-empty and its show info only if non-null.
            if (sourceStaticsBean != null) {
                if (!TextUtils.isEmpty(sourceStaticsBean.getPlacementId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceStaticsBean.getPlacementId());
                }
                if (sourceStaticsBean.getShowInfo() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceStaticsBean.getShowInfo());
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }
            // Developer-settings and USB-debugging state are read from the context on every show,
            // unlike the device map, which is captured once.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDevSettingsEnabled(AdCoreConfig.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isUsbDebugEnabled(AdCoreConfig.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConnectivityUtils.hasWirelessInterface());
            if (bean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            putEventData(jsonObject, bean);
            if (code == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click event: base fields, unit request number and type, timings, the optional ad-pool
     * position id, the click duration and the install flag. The same-click flag is added only when
     * non-null.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            if (bean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same payload as reportAdClick except for the same-click flag, which is never
     * written here.
     */
    public static void reportAdClickInstallPlaceholder(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends only base fields and event data. No try is needed because putBaseFields and
     * putPositionFields catch JSONException themselves. A failing put there just leaves that
     * helper's remaining keys out.
     */
    public static void reportAdCache(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putBaseFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload shape as reportAdCache: base fields plus event data.
     */
    public static void reportAdPreload(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putBaseFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also only base fields plus event data, like reportAdCache; a null bean sends nothing.
     */
    public static void reportAdReady(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putBaseFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Another base-fields-plus-event-data report with the same null guard as reportAdCache.
     */
    public static void reportAdPrepare(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putBaseFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward event with unit request details, timings and the reward duration. The show-with-view
     * flag is added only when non-null.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * error must be non-null, because its code and message are read without a check. A null error
     * throws NullPointerException, which the JSONException catch does not handle.
     */
    public static void reportAdRewardError(StatisticsAdBean bean, ErrorInfo error) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            // Uses the same reward duration getter as reportAdReward, not a separate error
            // duration.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportAdReward, but reports the reward-close duration and no view flag.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the same reward duration as reportAdReward, without the view flag.
     */
    public static void reportAdRewardVerify(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event: unit request details, timings and close duration, plus the same-click flag when
     * non-null.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());
            if (bean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position identity the other reports share: position, ad position and db ids, a
     * virtual position id and name, type, limits, global config version and user id, load mode,
     * optional request ids, the current user's IP and city, and the target worker hash code.
     * JSONException is caught here. A failure stops the remaining puts, but the caller still
     * continues and sends.
     */
    private static void putPositionFields(StatisticsAdBean bean, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            // An empty vAdPosId falls back to the real ad position id and name, so the virtual
            // pair is always filled. For example, vAdPosId null with adPosId "p1" writes "p1"
            // under both the real and the virtual id keys.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            // The ad position name is written again after the branch under its own key, whichever
            // branch ran.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getUserId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }
            // IP and city are added only when a user service is registered and returns user info.
            // A null IP or city also leaves its key out, since JSONObject.put with a null value
            // removes the key.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult user = userService.getWxUserInfo();
                if (user != null) {
                    String ip = user.getCurrentIp();
                    String city = user.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extends putPositionFields with source, placement, mediation, strategy, creative, app,
     * bidding and prediction fields; most StatisticsAdBean reports start from this. String fields
     * are skipped when empty and boxed values when null, so absent data does not appear as empty
     * strings.
     */
    private static void putBaseFields(StatisticsAdBean bean, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        putPositionFields(bean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            // -1 is the unset marker for stratifyBestWaiting and leaves the key out.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }
            // The SDK version code is written only when the version name is present, so the two
            // keys appear together or not at all.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }
            // Fill type likewise depends on fill adpos being non-empty, keeping that pair
            // together.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }
            // The ratio is added only when AdLoaderConfig reports it enabled and returns a
            // non-null value. The open-share flag is written in either case.
            boolean hasBid = AdLoaderConfig.isRatioEnabled();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if (hasBid) {
                Double radio = AdLoaderConfig.getRatio();
                if (radio != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), radio.doubleValue());
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position's limit settings onto the bean before the reports read them. A non-empty
     * limit strategy sets limit type 7, otherwise the type is 0. Limit ad ids and platforms are
     * copied only when non-empty, so an empty config list leaves whatever the bean already held.
     * positionConfig must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean positionConfig) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            bean.setLimitStg(positionConfig.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }

        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            // The list is serialized with fastjson only for the debug log, so this serialization
            // is skipped outside debug mode.
            if (AdCoreConfig.isDebugMode()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            bean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdCoreConfig.isDebugMode()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            bean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a caller-built event through sendToController. The event is tracked but never passed
     * to AdCoreConfig.submit.
     */
    public static void reportRaw(String eventKey, JSONObject eventBean) {
        long start = System.currentTimeMillis();
        getInstance().sendToController(eventKey, eventBean);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the tracked payload: a new JSONObject from the shared device map, the network
     * type, the user's city and the current time, then the event's own fields merged in, then
     * three more keys. The last three puts run after the merge, so any same-named key from the
     * event is replaced. In debug mode it prints either the raw event or the full payload,
     * depending on the event key's prefix.
     */
    private JSONObject buildPayload(String eventKey, JSONObject eventBean) throws JSONException {
        long start = System.currentTimeMillis();
        // A new object per event; the shared map is unmodifiable and stays untouched.
        JSONObject payload = new JSONObject(commonParams);
        String networkType = NetworkTypeUtils.describeNetwork(AdCoreConfig.getContext());
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);

        IUserService userService = ServiceManager.getService(IUserService.class);
        // A missing user service or user gives a null city. Putting null removes the key, so the
        // payload then has no city.
        WxUserLoginResult user = userService != null ? userService.getWxUserInfo() : null;
        String city = null;
        if (user != null) {
            city = user.getCurrentCity();
        }

        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // Timestamp.toString uses the JDBC escape format (year-month-day, then
        // hours:minutes:seconds with fractional seconds) in the default time zone.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.mergeJson(eventBean, payload);
        // Boolean flag computed from whether the network description equals one fixed value.
        // describeNetwork must return non-null for this equals call.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdCoreConfig.isDebugMode()) {
            JSONObject json = new JSONObject();
            // Event keys with this prefix log only the event fields, and others log the whole
            // payload. Outside debug mode eventKey is not inspected here.
            if (eventKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                json.put(eventKey, eventBean);
            } else {
                json.put(eventKey, payload);
            }
            AppLogger.logDebug(logTag, JsonUtils.formatJson(json.toString()));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * Reports a source load with its id, placement id and name through sendToController, so it is
     * tracked without the extra submit. A null sourceBean throws before anything is sent.
     */
    public static void reportSourceLoad(AdSourceBean sourceBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Source fields plus the show session id and show time, tracked without submit.
     */
    public static void reportSourceShow(AdSourceBean sourceBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putSourceFields(sourceBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getShowSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getShowTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a finished source request with its lifecycle times, optional pending duration,
     * request sequence, impression id, fill count and priority. It also prints the same values in
     * three debug log lines.
     */
    public static void reportSourceFinish(AdSourceBean sourceBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // Declared outside the try; it is always assigned before the debug message inside uses it.
        long pendingTake;

        try {
            putSourceFields(sourceBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getFinishTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getFailTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getReadyTime());
            pendingTake = sourceBean.getPendingTake();
            if (pendingTake > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTake);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getRequestSeq());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getImpressionId());
            int fillCount = sourceBean.getFillCount();
            // A negative fill count is replaced by a fixed string, so the value type under this
            // key changes. -1 sends that string, while 0 and 3 send numbers.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    fillCount >= 0 ? Integer.valueOf(fillCount)
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int priority = sourceBean.getPriority();
            // Priorities of 0 or below are normalised to -1, so both 0 and -5 send -1. The debug
            // line below still prints the raw value.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority > 0 ? priority : -1);
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceBean.getRequestSeq()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceBean.getImpressionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a key and a value in a two-field event and tracks it without submit.
     */
    public static void reportKeyValue(String key, String value) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes source identity, type, eCPM and flag, the two extra fields, and the timing and bid
     * fields. When getSourceExtra is empty, the extra keys fall back to the source id and type, so
     * they are always present. getSourceExtra2 is used only when the first extra is non-empty.
     */
    private static void putSourceFields(AdSourceBean sourceBean, JSONObject jsonObject) throws JSONException {
        long start = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceEcpm());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceFlag());
        if (TextUtils.isEmpty(sourceBean.getSourceExtra())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceType());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceExtra());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getSourceExtra2());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getRequestTake());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getLoadTake());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getFillTake());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getCacheTake());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getBidPrice());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceBean.getBidLevel());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the four caller strings under fixed keys. A null argument leaves its key out, because
     * put removes the key on null.
     */
    public static void reportLogEvent(String eventCategory, String parameters, String label, String someData) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCategory);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parameters);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), someData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a code-and-message event and sends it through reportRaw. reportRaw sits inside the
     * try, so a JSONException from either put skips the send. The exception is discarded without a
     * trace.
     */
    public static void reportErrorCode(int errorCode, String message) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportRaw(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            // ignore
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Collects device and app properties once for the singleton: OS release, device id, brand and
     * model with fixed fallbacks, app version name and code, screen orientation and size, Android
     * id, channel and several fixed values. Many values are written under two keys each. The
     * result is unmodifiable, so buildPayload can share it across events.
     */
    private Map<String, Object> buildDeviceParams() {
        long start = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null release string is replaced by a fixed fallback, so these keys always have a
        // value.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDeviceId());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDeviceId());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty or null model also gets a fallback; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(Build.MODEL)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // A package lookup failure is swallowed. This leaves the three version keys absent rather
        // than failing construction of the singleton.
        try {
            PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
        }

        int screenWidth;
        int screenHeight;
        // DisplayMetrics can exclude system decorations, so these values are only the starting
        // size.
        DisplayMetrics displaymetrics = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        try {
            Display display = ((WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = display.getRotation();
            // From API 17, getRealSize replaces them with the full display size. Metrics reporting
            // 1080x2160 could become 1080x2340 here, for example.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            // Orientation and size parameters are derived by SensorsDataHelper from the rotation
            // and the final width and height. Each is written under two keys.
            map.put(StringDecoder.decode(new byte[]{125, -49, 58, -50, 60, -39, 55, -29, 46, -43, 61, -56, 49}, new byte[]{}), SensorsDataHelper.getOrientationParams(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(new byte[]{1, -36, 70, -35, 64, -54, 75, -16, 77, -54, 76, -56, 77, -37}, new byte[]{}), SensorsDataHelper.getScreenSizeParams(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(new byte[]{25, -80, 62, -82, 2, -81, 4, -72, 15, -126, 22, -76, 5, -87, 9}, new byte[]{}), SensorsDataHelper.getOrientationParams(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(new byte[]{33, 32, 6, 62, 58, 63, 60, 40, 55, 18, 49, 40, 48, 42, 49, 57}, new byte[]{}), SensorsDataHelper.getScreenSizeParams(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // If the window manager lookup or the display query throws, the raw width and height
            // are stored under their own keys instead of the derived parameters.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        // Android id keys are added only for a non-empty id.
        String androidId = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getChannel());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23400);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Callers cannot modify the returned map; any put on it throws
        // UnsupportedOperationException.
        Map<String, Object> params = Collections.unmodifiableMap(map);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Reports whether a placement filled. filled picks one of two fixed strings, and the code is
     * sent as text. The session key prefers the request session id, then the session id, then an
     * empty string, so it is always present. The merge and send happen after the catch, so a
     * failed put still sends what was built.
     */
    public static void reportAdFillResult(StatisticsAdBean bean, boolean filled, int code) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692000884346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload and hands it to StatManager's tracker for the app context. A
     * JSONException while building skips tracking without any log.
     */
    public void sendToController(String eventId, JSONObject eventArgs) {
        long start = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventId, eventArgs);
            StatManager.getInstance(AdCoreConfig.getContext()).track(eventId, payload);
        } catch (JSONException e) {
            // ignore
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like sendToController, and for two specific event ids also passes the payload to
     * AdCoreConfig.submit after tracking. The tracker and submit receive the same payload object.
     */
    public void sendAndUpload(String eventId, JSONObject eventObj) {
        long start = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventId, eventObj);
            StatManager.getInstance(AdCoreConfig.getContext()).track(eventId, payload);
            if (eventId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdCoreConfig.submit(eventId, payload);
            }
        } catch (JSONException e) {
            // ignore
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
