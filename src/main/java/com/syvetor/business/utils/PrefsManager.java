package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import unnamed.DebugFlags;

/**
 * The app's key-value stores (SharedPreferences): the user's data ({@link #getUserPrefs}), app settings
 * ({@link #getConfigPrefs}) and the web/game pages' storage ({@link #getPrefs}). Writes collect in one edit until
 * {@link #apply()} or {@link #commit2()}.
 */
public class PrefsManager {

    private static final String USER_PREFS = "business_user";
    private static final String CONFIG_PREFS = "business_config";
    private static final String PAGE_PREFS = "business_page";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PrefsManager(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsManager getUserPrefs(Context context) {
        return new PrefsManager(context, USER_PREFS);
    }

    public static PrefsManager getConfigPrefs(Context context) {
        return new PrefsManager(context, CONFIG_PREFS);
    }

    public static PrefsManager getPrefs(Context context) {
        return new PrefsManager(context, PAGE_PREFS);
    }

    /** Loads the stores from disk ahead of their first use (run off the main thread at start-up). */
    public static void initPreferences() {
        Context context = DebugFlags.getContext();
        getUserPrefs(context);
        getConfigPrefs(context);
        getPrefs(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** A copy: the callers change the set and put it back, which SharedPreferences saves only for a new set. */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = preferences.getStringSet(key, defValues);
        return values == null ? null : new HashSet<>(values);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    /** Removes the key and saves at once. */
    public void remove2(String key) {
        edit().remove(key);
        apply();
    }

    public void apply() {
        edit().apply();
        editor = null;
    }

    public boolean commit2() {
        boolean saved = edit().commit();
        editor = null;
        return saved;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
