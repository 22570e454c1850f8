/*
 * Holds one process-wide registry of ad sources keyed by ad source id, filled from
 * AdSourceManager. init or loadConfigs must run before getInstance, because getInstance throws
 * instead of creating the instance. loadConfigs creates the singleton on first use and on every
 * call replaces its map with the one AdSourceManager returns at that moment. reset empties the
 * current map and then reloads through init. The lookup methods return an empty map or null rather
 * than throwing when nothing is loaded.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigRegistry {
    /**
     * Set only by loadConfigs; stays null until init, loadConfigs or reset has run at least once.
     */
    private static AdSourceConfigRegistry instance;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Replaced as a whole by loadConfigs, so readers holding an earlier getConfigs result keep the
     * old map object.
     */
    private Map<String, AdSource> configs = new HashMap<>();

    /**
     * Throws IllegalStateException when no load has happened yet, so callers must order init
     * before any lookup.
     */
    public static AdSourceConfigRegistry getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Same as loadConfigs with a null Context, so it needs no Android context.
     */
    public static void init() {
        long start = System.currentTimeMillis();
        loadConfigs((Context) null);
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Context argument is not read; the result depends only on AdSourceManager's current
     * sources.
     */
    @Deprecated
    public static void loadConfigs(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigRegistry();
        }
        // Assigned on every call, not only at creation, so a second load picks up sources added to
        // AdSourceManager since the first.
        instance.configs = AdSourceManager.getInstance().getAdSources();

        AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works whether or not a load has happened; with no instance it only performs the first load.
     */
    public static void reset() {
        long start = System.currentTimeMillis();
        if (instance != null) {
            // Clears the map object last taken from AdSourceManager before init assigns a new one.
            instance.configs.clear();
        }
        init();
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigRegistry() {

    }
    /**
     * Returns the live field map when loaded, so changes made through it affect later getConfig
     * calls.
     */
    public Map<String, AdSource> getConfigs() {
        long start = System.currentTimeMillis();
        if (null == configs) {
            // A new empty map is built on each call here, so entries put into it are not kept.
            HashMap<String, AdSource> ret = new HashMap<>();
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }
    /**
     * Returns null both when the id is absent and when the id is present but mapped to null.
     */
    public AdSource getConfig(String adSourceId) {
        long start = System.currentTimeMillis();
        if (null == configs) {
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!configs.containsKey(adSourceId)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSource ret = configs.get(adSourceId);
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
