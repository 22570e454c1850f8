/*
 * Handles requests whose action matches a fixed value by asking the support service obtained from
 * ServiceManager to open the withdraw screen. Any other action, unparsable JSON, or an exception
 * from the lookup or launch gives false, so the chain moves on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String requestSourceStr) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(requestSourceStr);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the action field is consulted, and unlike WebPageHandler, no data object is
            // required.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                // Any exception thrown by this lookup or launch is caught below and turns the
                // result into false.
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
            }else{
                if (System.currentTimeMillis() - startTime > 1692000884430L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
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
