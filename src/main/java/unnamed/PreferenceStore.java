/*
 * Wraps one named, app-private SharedPreferences file with typed getters and setters. Each setter
 * opens an editor, writes a single value and commits synchronously, so the calling thread blocks
 * until the write reaches storage. Getters return fixed defaults for absent keys: an empty string,
 * false, 0 or 0f. The exception is getBooleanOrDefault, which takes its default from the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {

    /**
     * Obtained once in the constructor. Android hands out the same SharedPreferences object for
     * the same file name, so stores opened with one name see each other's writes.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app's user id.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A store of the running app; the key ("" in every call) encrypts nothing. */
    public PreferenceStore(String name, String key) {
        // DebugFlags.getContext() must return a non-null context before this runs, because the
        // delegated constructor calls getSharedPreferences on it at once.
        this(DebugFlags.getContext(), name);
    }

    public void setString(String key, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns whether it succeeded. This method drops that
        // result, so callers cannot detect a failed write, whereas removeKey passes it on.
        editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883872L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long start = System.currentTimeMillis();
        // A missing key reads as "", the same as a stored empty string; containsKey tells the two
        // cases apart.
        String tmp = prefs.getString(key, "");
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883872L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setBoolean(String key, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883872L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeKey(String key) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // True once the change is persisted; removing a key that is absent still commits, so it
        // does not make the result false.
        boolean commit = editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883872L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commit;
    }

    public boolean getBoolean(String key) {
        long start = System.currentTimeMillis();
        // A missing key reads as false. SharedPreferences throws ClassCastException if the key
        // holds a value of another type, and the same holds for the other typed getters.
        boolean tmp = prefs.getBoolean(key, false);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883872L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long start = System.currentTimeMillis();
        boolean tmp = prefs.getBoolean(key, defaultValue);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public boolean containsKey(String key) {
        long start = System.currentTimeMillis();
        // True even when the stored value equals the default that a getter would return, for
        // example a stored 0 read through getInt.
        boolean tmp = prefs.contains(key);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setInt(String key, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long start = System.currentTimeMillis();
        // Returns 0 for a missing key, so an absent value and a stored zero look the same.
        int tmp = prefs.getInt(key, 0);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setFloat(String key, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long start = System.currentTimeMillis();
        float tmp = prefs.getFloat(key, 0f);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;

    }

    public void setLong(String key, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long start = System.currentTimeMillis();
        // The 0 default is widened to long here; a missing key yields 0L.
        long tmp = prefs.getLong(key, 0);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
