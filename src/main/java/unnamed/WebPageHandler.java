/*
 * Handles requests whose action matches a fixed value and that carry a data object. It copies the
 * data fields into Intent extras and starts one of two web view activities. Missing fields fall
 * back to the default passed to each opt call: an empty string, false, or true for several flags.
 * It also builds a statistics key from the link URL and the ad position and page IDs, and calls
 * IntentDispatcher helpers for two further extras. It returns true only after startActivity
 * returns; a non-matching request or any exception gives false, so ChainHandler passes the request
 * on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsKeyHelper;

import org.json.JSONObject;

public class WebPageHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String requestSourceStr) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jo = new JSONObject(requestSourceStr);
            String action = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject data = jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The action is compared only after the emptiness check, and data must be a JSON
            // object; otherwise the request is declined.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && data != null) {
                // Defaults to 0 when absent, which selects the default activity in the branch
                // below.
                int pageType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                // Kept in a variable because it is reused for the statistics key and for
                // putStringExtras.
                String linkUrl = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), linkUrl);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // Both IDs are stored as extras and also combined into a SceneAdPath for the
                // statistics key.
                String adPosId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPageId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPageId);
                String statisticalKey = StatisticsKeyHelper.buildKey(linkUrl, new SceneAdPath(adPosId, adPageId));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticalKey);
                // setFlags replaces all earlier flags rather than adding to them; NEW_TASK is
                // needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                IntentDispatcher.putJsonExtra(intent,data);
                IntentDispatcher.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), linkUrl);
                // Only pageType 1 picks the style-1 activity and sets two extra boolean flags to
                // false; any other value, including the default 0, picks CommonWebViewActivity.
                if(pageType == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }else {
                    String title = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // If starting the activity throws, the catch below returns false even though the
                // intent was fully built, so the next handler still gets a chance.
                context.startActivity(intent);
            } else {
                if (System.currentTimeMillis() - startTime > 1692000884430L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            // Covers unparsable input and any failure while building or starting the intent; the
            // stack trace is printed and the request is declined.
            e.printStackTrace();
            if (System.currentTimeMillis() - startTime > 1692000884430L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (System.currentTimeMillis() - startTime > 1692000884430L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
