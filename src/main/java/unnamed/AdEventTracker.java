/*
 * Builds ad and scene analytics events as JSON and hands them to AdCoreConfig.submit under an
 * event name chosen by event type. Each public log method maps to a numeric type (0 show, 1 click,
 * 2 scene, 3 failure, 4 success, 5 simple) and reaches the eight-argument dispatchEvent. That
 * method assembles a flat object, merges caller detail, nests extra params together with the
 * user's current city, adds show and click counts from the SDK config service, then calls
 * uploadEvent. uploadEvent lifts the nested extras back to the top level and submits, skipping
 * types with no name. A lazily created singleton holds the application context and an
 * AdEventRequest used by fetchRemoteData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件追踪入口类
 */
public class AdEventTracker {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a tracker whose fields are not yet set.
     */
    private static volatile AdEventTracker instance;
    /**
     * Kept as the application context so the singleton does not hold on to an Activity;
     * dispatchEvent passes it to the config service when reading show and click counts.
     */
    private Context appContext;
    /**
     * Used only by fetchRemoteData.
     */
    private AdEventRequest requestClient;

    private AdEventTracker(Context ctx) {
        this.appContext = ctx.getApplicationContext();
        this.requestClient = new AdEventRequest(ctx.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored. The outer null check skips locking after creation, and the inner one stops two
     * threads that both passed the outer check from each building a tracker.
     */
    public static AdEventTracker getInstance(Context context) {
        long lStartTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdEventTracker.class) {
                    if (instance == null) {
                        instance = new AdEventTracker(context);
                    }
                }
            }
            return instance;
        } finally {
            long lEndTime = System.currentTimeMillis();
            long output = lEndTime - lStartTime;
            if (output > 1692000883793L) {
                System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 广告展示事件
     * @param request 广告请求对象（必须非空）
     * @param adNetwork 广告网络
     * @param adType 广告形式
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logAdShow(SceneAdRequest request, String adNetwork, String adType, int statusCode, Map<String, Object> eventDetail) {
        // The ad product id becomes level1, which dispatchEvent tries to parse as an integer log
        // code; a null request throws a NullPointerException here before anything is built.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                request.getAdProductId(),
                adNetwork,
                adType,
                statusCode,
                0,
                request,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示事件（带额外参数）
     * @param request 广告请求对象
     * @param adNetwork 广告网络
     * @param adType 广告形式
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     * @param extraParams 额外参数
     */
    public void logAdShowWithExtra(SceneAdRequest request, String adNetwork, String adType, int statusCode,
                                  Map<String, Object> eventDetail, Map<String, Object> extraParams) {
        // A non-null extraParams map is not copied: dispatchEvent puts the city entry into the
        // caller's own map, so an unmodifiable map makes that put throw
        // UnsupportedOperationException, which the JSONException handler does not catch.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                request.getAdProductId(),
                adNetwork,
                adType,
                statusCode,
                0,
                request,
                eventDetail,
                extraParams
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告点击事件
     * @param request 广告请求对象（必须非空）
     * @param adNetwork 广告网络
     * @param adType 广告形式
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logAdClick(SceneAdRequest request, String adNetwork, String adType, int statusCode, Map<String, Object> eventDetail) {
        // Same path as logAdShow with event type 1.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                request.getAdProductId(),
                adNetwork,
                adType,
                statusCode,
                1,
                request,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告点击事件（带额外参数）
     * @param request 广告请求对象
     * @param adNetwork 广告网络
     * @param adType 广告形式
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     * @param extraParams 额外参数
     */
    public void logAdClickWithExtra(SceneAdRequest request, String adNetwork, String adType, int statusCode,
                                   Map<String, Object> eventDetail, Map<String, Object> extraParams) {
        // Same path as logAdShowWithExtra with event type 1, including the city entry written into
        // the caller's extraParams map.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                request.getAdProductId(),
                adNetwork,
                adType,
                statusCode,
                1,
                request,
                eventDetail,
                extraParams
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 场景事件
     * @param category 场景类别
     * @param action 动作标识
     * @param label 场景标识
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logSceneEvent(String category, String action, String label, int statusCode, Map<String, Object> eventDetail) {
        // Type 2 has no case in uploadEvent's switch, so the event is built but returns there
        // without being submitted.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                category,
                action,
                label,
                statusCode,
                2,
                null,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 场景失败事件
     * @param category 场景类别
     * @param action 动作标识
     * @param label 场景标识
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logSceneFailure(String category, String action, String label, int statusCode, Map<String, Object> eventDetail) {
        // A category that is not a whole number, such as "home", gives a log code of -1.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                category,
                action,
                label,
                statusCode,
                3,
                null,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 场景成功事件
     * @param category 场景类别
     * @param action 动作标识
     * @param label 场景标识
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logSceneSuccess(String category, String action, String label, int statusCode, Map<String, Object> eventDetail) {
        // Same layout as logSceneFailure; only the event type, 4, differs, and it selects a
        // different event name in uploadEvent.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                category,
                action,
                label,
                statusCode,
                4,
                null,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 简单事件（第二层级使用固定值）
     * @param action 动作标识
     * @param label 场景标识
     * @param statusCode 状态码
     * @param eventDetail 事件详情
     */
    public void logSimpleEvent(String action, String label, int statusCode, Map<String, Object> eventDetail) {
        // The action moves into level1 and is parsed as the log code, while level2 is a fixed
        // string; that fixed level2 also takes part in the fbType comparison in dispatchEvent.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                action,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                label,
                statusCode,
                5,
                null,
                eventDetail
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 事件分发
     * @param level1 第一层级
     * @param level2 第二层级
     * @param level3 第三层级
     * @param statusCode 状态码
     * @param eventType 事件类型
     * @param request 广告请求对象
     * @param eventDetail 事件详情
     */
    private void dispatchEvent(String level1, String level2, String level3, int statusCode,
                              int eventType, SceneAdRequest request, Map<String, Object> eventDetail) {
        // Passes null extras on; the full overload replaces null with a new map, so these events
        // still carry the city field.
        long lStartTime = System.currentTimeMillis();
        dispatchEvent(
                level1,
                level2,
                level3,
                statusCode,
                eventType,
                request,
                eventDetail,
                null  // 无额外参数
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建事件JSON并上传
     * @param level1 第一层级
     * @param level2 第二层级
     * @param level3 第三层级
     * @param statusCode 状态码
     * @param eventType 事件类型
     * @param request 广告请求对象
     * @param eventDetail 事件详情
     * @param extraParams 额外参数（会被写入当前城市）
     */
    private void dispatchEvent(String level1, String level2, String level3, int statusCode,
                                int eventType, SceneAdRequest request, Map<String, Object> eventDetail,
                                Map<String, Object> extraParams) {
        long lStartTime = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        // Stays -1 when parsing fails: "1024" gives 1024, while "abc", "" or null make parseInt
        // throw and the exception is swallowed.
        int logCode = -1;
        try {
            logCode = Integer.parseInt(level1);
        } catch (Exception e) {}

        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logCode);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level2);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level3);
            // Codes above zero are written as text and the rest as an empty string, so 200 becomes
            // "200" while 0 and -1 both become "".
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode > 0 ? String.valueOf(statusCode) : "");

            // TextUtils.equals treats two nulls as equal, so a null level2 matches only when the
            // fixed string is also null.
            String fbType = TextUtils.equals(level2, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fbType);

            // Only ad events pass a request; scene and simple events pass null and carry neither
            // entrance nor source.
            if (request != null) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getActivityEntrance());
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getActivitySource());
            }

            // 合并 eventDetail 到事件顶层字段
            if (eventDetail != null) {
                // Detail entries are written after the built-in fields, so a detail key with the
                // same name replaces the built-in value; with Android's org.json, putting a null
                // value removes that key.
                for (Map.Entry<String, Object> entry : eventDetail.entrySet()) {
                    eventJson.put(entry.getKey(), entry.getValue());
                }
            }

            // 额外参数附带当前城市，作为嵌套对象写入
            if (extraParams == null) {
                 // A fresh map keeps the city field present even when the caller gave no extras.
                 extraParams = new HashMap<>();
            }
            // currentCity stays null when the user service has no logged-in user info.
            WxUserLoginResult userInfo = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
            String currentCity = null;
            if (null != userInfo) {
                currentCity = userInfo.getCurrentCity();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

            // The extras, city included, are nested under a single key here; uploadEvent flattens
            // them again before submitting.
            JSONObject extendMsg = new JSONObject(extraParams);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extendMsg);

            ISdkConfigService configService = com.telmeno.core.base.services.ServiceManager.getService(ISdkConfigService.class);
            // Show and click counts are added only when positive, so a count of 0 leaves the key
            // out.
            int showTimes = configService.getAdShowTimes(appContext);
            if (showTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = configService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(eventJson, eventType);
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传事件到第三方平台，事件类型无对应事件名时不上传
     * @param eventJson 事件JSON
     * @param eventType 事件类型
     */
    private void uploadEvent(JSONObject eventJson, int eventType) {
        // Maps the event type to a name; only 0, 1, 3, 4 and 5 have cases, so type 2 and any other
        // value leave the name empty.
        long lStartTime = System.currentTimeMillis();
        String eventName = "";
        switch (eventType) {
            case 0:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // An empty name, including one for an unlisted type, ends the call without submitting
        // anything.
        if (TextUtils.isEmpty(eventName)) {
            long lEndTime = System.currentTimeMillis();
            long output = lEndTime - lStartTime;
            if (output > 1692000883793L) {
                System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The nested extras object is removed and its keys copied to the top level, so an extra
        // with the same name as a top-level field, including one from eventDetail, overwrites it.
        JSONObject extendsObj = eventJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extendsObj != null) {
            eventJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extendsObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventJson.put(key, extendsObj.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        com.telmeno.core.adcore.core.AdCoreConfig.submit(eventName, eventJson);
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理响应错误
     */
    private static void logVolleyError(VolleyError err) {
        // getMessage can return null, and string concatenation then writes the text "null" after
        // the prefix.
        long lStartTime = System.currentTimeMillis();
        AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + err.getMessage());
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理响应成功
     */
    private static void logResponse(JSONObject response) {
        // The response body is ignored; only a fixed debug line is written.
        long lStartTime = System.currentTimeMillis();
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将参数交给请求客户端，并记录响应结果
     */
    public void fetchRemoteData(int boxId, String version, String from, String channel, String uid) {
        // Arguments are forwarded by position, so from fills the client's deviceId and uid fills
        // its packageName; the two lambdas route success and failure to the static log helpers.
        long lStartTime = System.currentTimeMillis();
        requestClient.sendRequest(
                boxId,
                version,
                from,
                channel,
                uid,
                response -> logResponse(response),
                error -> logVolleyError(error)
        );
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
