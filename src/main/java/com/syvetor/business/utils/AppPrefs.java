/*
 * Holds app settings behind one lazily created shared instance, split into two tiers: an in-memory
 * HashMap for flags, a string and a count that last only as long as the process, and persisted
 * values read and written through PrefsManager.getUserPrefs on the application context or through
 * PropertiesStore. Every key comes from StringDecoder.decode, either in a field or at the point of
 * use. Several checks combine stored values: needsGiftPrompt needs hasPrefKey true and isNotified
 * false, and isNotified reads its own key only while isSetupPending is true. isBlocked is static
 * and depends only on the device id from RequestParams.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.ApiConstants;
import unnamed.RunInterceptor;

/**
 * 统一管理preferences
 */
public class AppPrefs {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AppPrefs instance;
    private static final String cachedIntKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private RunInterceptor callback;
    private final String firstFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String secondFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String thirdFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedStringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory only; nothing put here is written to storage, so after a new process starts the
     * getters return their defaults.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    public static AppPrefs getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public static boolean isBlocked(Context context) {
        String deviceId = RequestParams.resolveDeviceId(context);
        // Integer.valueOf on a char gives its character code, so the parity test is on that code;
        // for a digit it matches the digit itself. For example, an id ending in '4' (code 52)
        // returns true and one ending in '7' (code 55) returns false. A null or empty id returns
        // false.
        if(!TextUtils.isEmpty(deviceId) && Integer.valueOf(deviceId.charAt(deviceId.length() - 1)) % 2 == 0) {
            return true;
        }
        return false;
    }


    public RunInterceptor getCallback() {
        return callback;
    }

    public void setCallback(RunInterceptor callback) {
        this.callback = callback;
    }

    /**
     * Defaults to false when the key is absent, unlike the second and third flags, which default
     * to true.
     */
    public boolean isFirstFlagSet(){
        boolean rs = false;
        if(cache.containsKey(firstFlagKey)){
            rs = (boolean) cache.get(firstFlagKey);
        }
        return rs;
    }

    public boolean isSecondFlagSet(){
        boolean rs = true;
        if(cache.containsKey(secondFlagKey)){
            rs = (boolean) cache.get(secondFlagKey);
        }
        return rs;
    }

    public void setSecondFlag(boolean value){
        cache.put(secondFlagKey, value);
    }

    public boolean isThirdFlagSet() {
        boolean rs = true;
        if(cache.containsKey(thirdFlagKey)){
            rs = (boolean) cache.get(thirdFlagKey);
        }
        return rs;
    }

    /**
     * Writes to persisted user prefs, not to the in-memory map that the flag getters read.
     */
    public void setFlagPersisted(boolean value){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        manager.commit2();
    }

    public boolean isNotified() {
        // While setup is not pending this reports false without reading storage; otherwise an
        // absent key counts as true.
        if (isSetupPending()) {
            PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
            return manager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }

        return false;
    }

    public boolean needsGiftPrompt(){
        // Goes through getInstance rather than this, which is the same object once the singleton
        // exists.
        return getInstance().hasPrefKey() && !getInstance().isNotified();
    }

    public int getStoredCount(){
        String countStr = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored text goes straight to Integer.parseInt, so non-numeric text throws
        // NumberFormatException to the caller; a parsed 0 falls back to ApiConstants.pageSize,
        // e.g. "0" gives pageSize and "25" gives 25.
        int count = Integer.parseInt(countStr);
        return count == 0 ? ApiConstants.pageSize : count;
    }

    public void setStoredCount(int count){
        // Stored as text so getStoredCount can parse it back; storing 0 makes that getter return
        // ApiConstants.pageSize.
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(count));
    }

    public String getStoredString() {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // Returns null when no value has been stored.
        return manager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public void setStoredString(String value) {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        manager.apply();
    }

    public String getCachedString(){
        // Returns "" rather than null when nothing is cached, though an explicitly cached null is
        // passed through.
        String rs = "";
        if(cache.containsKey(cachedStringKey)){
            rs = (String) cache.get(cachedStringKey);
        }
        return rs;
    }

    public void setCachedString(String value){
        cache.put(cachedStringKey, value);
    }

    public boolean isSetupDone() {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // An absent key counts as done, while isSetupPending and isFirstRun treat an absent key as
        // false.
        return manager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isFirstRun() {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        return manager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markSetupDone(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        manager.commit2();
    }

    public boolean hasPrefKey(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        return manager.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isSetupPending() {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        return manager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setFirstRun(boolean firstRun) {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), firstRun);
        manager.commit2();
    }

    /**
     * 将保存的状态推进到下一个值：空值写入第一个状态，第一个状态写入第二个状态
     */
    public void advanceState(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        String curVal = manager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // An empty or missing value gets the first state written, committed and logged.
        if(TextUtils.isEmpty(curVal)){
            manager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            manager.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            // Only a value equal to this constant is advanced; any other non-empty value is left
            // unchanged and nothing is logged.
            boolean equal = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curVal);
            if(equal){
                manager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                manager.commit2();
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public boolean isStateChanged(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        String curVal = manager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A missing key reads as "" and is compared like any stored value; only a match returns
        // false, and each branch logs its own line.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curVal);
        if(matches){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setPrefInt(int size){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
        manager.commit2();
    }
    public int getPrefInt(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // Returns 0 when never set.
        return manager.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setPrefString(String desc){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        manager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        manager.commit2();
    }

    public String getPrefString(){
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        return manager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean isDateStale() {
        PrefsManager manager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        String curDate = manager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String newDate = DateUtils.formatDate(new Date());
        // If either date string is empty, including a date that was never stored, the result is
        // stale (true).
        if(!TextUtils.isEmpty(curDate) && !TextUtils.isEmpty(newDate)){
            // Stale once getDaysBetween reports more than 55: 56 gives true, 55 gives false.
            boolean isDateStale = DateUtils.getDaysBetween(newDate, curDate) > 55;
            if(isDateStale){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isDateStale;
        }

        return true;
    }

    public void setCachedCount(int count) {
        cache.put(cachedIntKey, count);
    }

    public int getCachedCount(){
        // 600 is returned when the key is absent, maps to null, or holds something other than an
        // Integer.
        int count = 600;
        if(cache.containsKey(cachedIntKey)){
            Object value = cache.get(cachedIntKey);
            if(value != null){
                try{
                    // The cast unboxes through Integer; any other boxed type throws
                    // ClassCastException, which the catch turns into the 600 default.
                    return (int) value;
                }catch (Exception e){
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * 始终返回false
     */
    public boolean isEnabled() {
        return false;
    }
}
