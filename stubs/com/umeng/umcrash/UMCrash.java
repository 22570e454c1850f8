// Stand-in for Umeng's crash reports (com.umeng.umsdk:apm: native crash capture that can't run in the host).
// Keeps the app's version and callback; reports nothing.
package com.umeng.umcrash;

public class UMCrash {
    private static String versionName;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
