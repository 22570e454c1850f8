/*
 * Keeps a token, the time it was saved and a counter in one private SharedPreferences file, opened
 * through the app context that Utils holds. Every read opens the preferences again and falls back
 * to an empty string or 0 when nothing has been saved yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Keeps the device-fingerprint SDK's last id (with the time it was saved) and the wait before a fallback id,
 * across runs.
 */
public class KeyValueStore {
    private static final String NAME = "device_id_store";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_COUNTER = "counter";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        // Token and timestamp go in one edit, so the stored time always belongs to the stored
        // token; apply writes in the background.
        prefs().edit().putString(KEY_TOKEN, token).putLong(KEY_TOKEN_TIME, System.currentTimeMillis()).apply();
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static long getLastUpdateTime() {
        // 0 means no token has ever been saved.
        return prefs().getLong(KEY_TOKEN_TIME, 0L);
    }

    public static void saveCounter(long counter) {
        prefs().edit().putLong(KEY_COUNTER, counter).apply();
    }

    public static long getCounter() {
        return prefs().getLong(KEY_COUNTER, 0L);
    }
}
