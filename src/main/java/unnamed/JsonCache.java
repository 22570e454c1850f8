/*
 * Persists one JSON object under a fixed key in a PreferenceStore named by AdCoreConfig's store
 * name. loadJson reads the stored string and parses it. saveJson overwrites that string with the
 * object's serialized text, so each save replaces the whole previous content.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {

    private final PreferenceStore cache = new PreferenceStore(AdCoreConfig.getStoreName(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 加载缓存的JSON数据
     *
     * @return 返回JSON对象，如果没有缓存数据，则返回空的JSONObject；解析失败时返回null
     */
    public JSONObject loadJson() {
        long beginTime = System.currentTimeMillis();
        // A missing or empty value yields a new empty JSONObject. Text that cannot be parsed
        // prints a stack trace and leaves jsonObject null, so callers must check for null.
        String json = cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(json)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * 保存json数据到缓存中
     */
    public void saveJson(JSONObject jsonObject) {
        long beginTime = System.currentTimeMillis();
        // Stores the full toString() of the object, replacing what was there. A null argument
        // throws NullPointerException before anything is written.
        cache.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString());
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
