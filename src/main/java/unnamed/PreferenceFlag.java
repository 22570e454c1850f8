/*
 * Keeps one on/off setting in the app's config preferences and exposes it through the Toggle
 * interface. A single shared instance is created lazily on the first getInstance call. Reads
 * default to off until setEnabled writes a value, and setEnabled returns whatever commit2 reports
 * for that write.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class PreferenceFlag implements Toggle {
    private static final String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static PreferenceFlag getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final PreferenceFlag instance = new PreferenceFlag();
    }

    @Override
    public boolean isEnabled() {
        return PrefsManager.getConfigPrefs(AppHelper.getApplication())
                .getBoolean(FLAG_KEY, false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PrefsManager prefs = PrefsManager.getConfigPrefs(AppHelper.getApplication());
        prefs.putBoolean(FLAG_KEY, enabled);
        return prefs.commit2();
    }
}
