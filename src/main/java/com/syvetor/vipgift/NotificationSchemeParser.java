/*
 * Turns a launch intent into a target string. It takes the intent's data URI, or a string extra
 * when there is no data, and parses it as a JSON object whose field holds a second JSON string
 * with a key and a value. A matching key records the notification, an accepted key returns the
 * value, and any other case returns an empty string. A single lazily created instance serves all
 * callers.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class NotificationSchemeParser {

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * These four keys are read from the outer object, and the values are thrown away.
     */
    private static final String keyIgnoredText = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyIgnoredNumber = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyIgnoredTextSecond = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyIgnoredTextThird = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyNestedJson = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static NotificationSchemeParser instance;

    private NotificationSchemeParser() {
    }

    public static NotificationSchemeParser getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (NotificationSchemeParser.class) {
                if (null == instance) {
                    instance = new NotificationSchemeParser();
                }
            }
        }
        return instance;
    }

    public String parseScheme(Intent intent) {

        String scheme = null;

        if (intent.getData() != null) {
            scheme = intent.getData().toString();
        }
        // The extra is used only when the data URI is missing or turns into an empty string.
        if (TextUtils.isEmpty(scheme)) {
            if (intent.getExtras() != null) {
                scheme = intent.getExtras().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        LogUtils.debug(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}) + scheme);
        if (!TextUtils.isEmpty(scheme)) {
            // Parsing runs only for a non-empty scheme, and a JSON failure still yields a bean.
            NotificationExtraBean extraBean = parseNotificationExtra(scheme);

            //log
            if (extraBean.isKeyMatched()) {
                ServiceRouter.getInstance().getPushService().recordNotification(extraBean.getValue());
            }

            // to main activity
            if (extraBean.isKeyAccepted()) {
                return extraBean.getValue();
            }

        }

        return "";
    }

    private NotificationExtraBean parseNotificationExtra(String nofiticationExtraJsonStr) {

        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();

        try {

            // Example: if the nested field is missing, optString gives an empty string and new
            // JSONObject("") throws JSONException, so the bean comes back with neither key nor
            // value set.
            JSONObject jsonObject = new JSONObject(nofiticationExtraJsonStr);

            // 以下字段仅读取，未使用
            jsonObject.optString(keyIgnoredText);
            jsonObject.optInt(keyIgnoredNumber);
            jsonObject.optString(keyIgnoredTextSecond);
            jsonObject.optString(keyIgnoredTextThird);

            String extraJsonStr = jsonObject.optString(keyNestedJson);

            JSONObject extraObject = new JSONObject(extraJsonStr);
            notificationExtraBean.setKey(extraObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            notificationExtraBean.setValue(extraObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return notificationExtraBean;
    }

    /**
     * Maps type codes 0 to 6 and 8 to their own strings; 7 and every other code fall to the
     * default string.
     */
    private String describeType(byte type) {
        String string;
        switch (type) {
            case 0:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 1:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 2:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 3:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 4:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 5:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 6:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 8:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                string = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        return string;
    }
}
