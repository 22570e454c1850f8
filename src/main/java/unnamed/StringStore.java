/*
 * Stores one string in a preference store opened from AdCoreConfig's context at construction.
 * readValue and writeValue go straight to that store with no in-memory cache, so every read
 * reflects the last write through any instance.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class StringStore {
    private final PreferenceStore prefs;

    public StringStore() {
        prefs = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 读取保存的字符串值
     */
    public String readValue() {
        long methodStart = System.currentTimeMillis();
        // No fallback is supplied here, so for a key never written the caller gets whatever
        // getString returns in that case.
        String result = prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 写入字符串值
     */
    public void writeValue(String value) {
        long methodStart = System.currentTimeMillis();
        prefs.setString(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
