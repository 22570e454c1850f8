/*
 * Turns a push payload into a general dialog: parses the JSON, checks its type field against a
 * decoded constant, reads a nested object and passes its dialog type, content and ad path to the
 * support service's LaunchGeneralDialog. Returns true only when the nested object is present and
 * the launch call returned; any exception is printed and leaves the result false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class DialogPayloadHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String pushJsonStr) {
        long __ht = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(pushJsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(jsonObject1 != null) {
                    // optInt yields 0 and optString an empty string when a key is missing, so
                    // absent fields still reach the dialog call instead of failing.
                    int dialogType = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String content = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String material_id = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String ad_scene_id   = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The material id and scene id are paired into the SceneAdPath passed along
                    // with the dialog.
                    SceneAdPath sceneAdPath = new SceneAdPath(material_id, ad_scene_id);
                    ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, content, sceneAdPath);
                    handled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884430l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handled;
    }
}
