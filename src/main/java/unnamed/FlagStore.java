/*
 * Wraps a single boolean in a preference store opened from AdCoreConfig's context; reads fall back
 * to true and writes go straight to the store.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 布尔标记存储
 */
public class FlagStore {

    private final PreferenceStore prefs;

    /**
     * The store is opened from AdCoreConfig.getContext() at construction, so each instance uses
     * whatever context is set at that moment.
     */
    public FlagStore() {
        prefs = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 读取标记，默认为 true
     */
    public boolean readFlag() {
        long methodStart = System.currentTimeMillis();
        // Passes true as the fallback, so a flag that was never written reads as true, and only
        // writeFlag(false) makes it read false.
        boolean result = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 写入标记
     */
    public void writeFlag(boolean flag) {
        long methodStart = System.currentTimeMillis();
        prefs.setBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
