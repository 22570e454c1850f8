/*
 * Handles a push payload by parsing it as JSON and, when its type field matches one decoded
 * constant, starting the launch activity configured in AdCoreConfig. Returns true for a matching
 * type even when no launch class is configured, and false for other types or any parse or launch
 * exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

public class ActivityPayloadHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String pushJsonStr) {
        long __ht = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(pushJsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ) {
                if(AdCoreConfig.getParams() != null) {
                    if(AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                        Intent intent = new Intent(context, AdCoreConfig.getParams().getLaunchActivityClass());
                        // Android requires this flag when an activity is started from a context
                        // that is not an Activity, such as a service or application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
                handled = true;
            }
        } catch (Exception e) {
            handled = false;
        }

        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884430l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handled;
    }
}
