/*
 * Builds small JSON payloads of flags, source codes and elapsed times and submits each through
 * AdCoreConfig.submit under a decoded event name. DeviceIdManager calls reportLong on every
 * delivery attempt and reportInt whenever a result is delivered or read from memory.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点工具类
 */
public class EventReporter {

    /**
     * 上报耗时及结果来源
     * @param isDisabled 标记位
     * @param result 耗时（ms）
     * @param duration 结果来源
     */
    public static void reportLong(boolean isDisabled, long result, int duration) {
        long methodStart = System.currentTimeMillis();
        // Despite the parameter names, callers pass elapsed milliseconds as result and the source
        // constant as duration, and both go into the payload in that order.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), result);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.submit(StringDecoder.decode(new byte[]{},new byte[]{}), params);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884518L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 上报标记位、结果来源及耗时
     * @param isDisabled 标记位
     * @param result 结果来源
     * @param duration 耗时（ms）
     */
    public static void reportInt(boolean isDisabled, int result, long duration) {
        long methodStart = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            // DeviceIdManager passes true only from resolveStoredId, and passes SOURCE_NONE as
            // result for deliveries.
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), isDisabled);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), result);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.submit(StringDecoder.decode(new byte[]{},new byte[]{}), params);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884518L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // 按类型选择事件名称
    public static String pickLabel(int type) {
        long methodStart = System.currentTimeMillis();
        String eventName;
        // Only type 1 selects the first name, so SOURCE_INIT maps to it, while SOURCE_CALLBACK
        // (0), SOURCE_NONE (-1) and any other value get the second.
        if (type == 1) {
            eventName = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            eventName = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884518L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return eventName;
    }
}
