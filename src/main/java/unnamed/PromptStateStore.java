/*
 * Implements the state contract as a single shared instance. The flag lives only in an in-memory
 * map, while everything else goes through PrefsManager. User preferences hold the time, the text
 * and the set that grows one entry at a time. Config preferences hold the bulk set. Each
 * preference write ends with apply().
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PromptStateStore implements PromptState {

    /**
     * Backs only the flag, so its value is lost with the process, and a null value reads as
     * absent.
     */
    private Map<String, Boolean> store = new HashMap<>();

    private PromptStateStore() {

    }

    public static PromptStateStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns defaultValue when id is missing or mapped to null, so unboxing the Boolean never
     * throws.
     */
    private boolean getOrDefault(String id, boolean defaultValue) {
        if (!store.containsKey(id)) {
            return defaultValue;
        } else if (store.get(id) == null) {
            return defaultValue;
        } else {
            return store.get(id);
        }
    }

    @Override
    public void setFlag(boolean flag) {
        store.put(StringDecoder.decode(new byte[] {}, new byte[] {}), flag);
    }

    @Override
    public boolean getFlag() {
        // Defaults to true, so the flag reads as set until setFlag(false) is called.
        return getOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
    }

    @Override
    public void recordTime() {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        long time = ServerClock.getInstance().currentTimeMillis();
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}),
                DateUtils.format(new Date(time), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.apply();
    }

    @Override
    public int countNew(Set<String> entries) {
        Set<String> stored = PrefsManager.getConfigPrefs(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<>());

        // Removes stored values from the caller's own set, leaving only the new ones. For example,
        // {a,b,c} against stored {b} leaves {a,c} and returns 2. Null input counts as zero.
        if (entries != null) {
            entries.removeAll(stored);
            return entries.size();
        } else {
            return 0;
        }
    }

    @Override
    public void saveEntries(Set<String> entries) {
        // Null is ignored and leaves the stored set untouched; any other set, even an empty one,
        // replaces it wholesale.
        if (entries == null) {
            return;
        }

        PrefsManager prefs = PrefsManager.getConfigPrefs(AppHelper.getApplication());
        prefs.putStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), entries);
        prefs.apply();
    }

    @Override
    public String getStoredText() {
        return PrefsManager.getUserPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    }

    @Override
    public void addEntry(String entry) {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // Read-modify-write: adding a duplicate leaves the set unchanged but still rewrites it.
        Set<String> entries = prefs.getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<>());
        entries.add(entry);
        prefs.putStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), entries);
        prefs.apply();
    }

    @Override
    public boolean containsEntry(String entry) {
        return PrefsManager.getUserPrefs(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<>())
                .contains(entry);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first accessed, giving lazy
     * initialization without explicit locking.
     */
    private static class InstanceHolder {
        private static final PromptStateStore INSTANCE = new PromptStateStore();
    }
}
