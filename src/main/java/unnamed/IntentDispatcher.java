/*
 * Takes a JSON request, applies settings from its data object, then tries up to three actions in
 * turn. The first is a primary static method found by reflection. The second is a secondary one,
 * tried only if the first did not report success. The last resort is AdChainValidator.check. Both
 * method lookups happen once in the static initializer, and either may stay null, which skips that
 * step. Three further static helpers copy values into Intents and wrap a type plus a JSON payload
 * into one envelope string; WebPageHandler uses the two Intent helpers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentDispatcher {

    /**
     * Resolved once at class load; the target must be static with a (Context, String) signature
     * returning boolean, since invoke passes a null receiver and the result is cast to boolean.
     */
    private static Method primaryMethod;
    private static Method secondaryMethod;

    static {
        //通过反射查找可选的处理方法
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryMethod = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class, String.class);
        } catch (Exception e) {
            //可能不存在这个class或者方法，不要吭声，忽略
        }
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryMethod = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void dispatch(Context context, String jsonString) {
        long startTime = System.currentTimeMillis();
        boolean dispatchSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Failures in this settings step, such as invalid JSON, are swallowed so dispatch
            // still goes on to the handler attempts below.
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                //判断是否有alias，有几率没有
                String alias = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(alias)) {
                    // Applied only when non-empty, so an alias set earlier is kept when the
                    // request carries none.
                    AdCoreConfig.setAlias(alias);
                }
                // Set even when the key is absent, in which case optString yields an empty string.
                com.telmeno.core.statistics.StatisticsHelper.setPath(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The launch activity opens only when the flag is true and the config supplies a
                // launch class; NEW_TASK is needed because context may not be an Activity.
                if (data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreConfig.getParams().getLaunchActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (primaryMethod != null) {
                // A thrown exception, or a null result failing the boolean cast, is caught and
                // leaves dispatchSuccess false, so the secondary method is tried.
                dispatchSuccess = (boolean) primaryMethod.invoke(null, context, jsonString);
            }
        } catch (Exception e) {
        }
        try {
            if (!dispatchSuccess){
                if (secondaryMethod != null) {
                    dispatchSuccess = (boolean) secondaryMethod.invoke(null, context, jsonString);
                }
            }
        } catch (Exception e) {
        }
        //判断最后一个兜底动作
        if (!dispatchSuccess) {
            // Runs only when neither reflective method returned true, including when both lookups
            // failed and left the methods null.
            AdChainValidator.check(context, jsonString);
        }
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one string field of data into one extra, using an empty string when the field is
     * absent; nothing is written if either argument is null.
     */
    public static void putJsonExtra(Intent intent, JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (intent != null && data != null ) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
        }
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putStringExtras(Intent intent, String key, String value) {
        long startTime = System.currentTimeMillis();
        // key goes under one extra name and value under another; a null intent or empty key writes
        // nothing, while an empty value only skips the second extra.
        if (intent != null && !TextUtils.isEmpty(key)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        } else {
            if (System.currentTimeMillis() - startTime > 1692000884429L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an envelope holding the type and the parsed payload. If jsonStr is not valid JSON,
     * the exception is caught after the type was put, so the result holds only the type field. For
     * example, wrapJson(t, "{}") has two fields, but wrapJson(t, "abc") has one.
     */
    public static String wrapJson(String type, String jsonStr) {
        long startTime = System.currentTimeMillis();
        //组装成统一数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

}
