// Stand-in for Umeng's crash reports (com.umeng.umsdk:apm, see UMCrash): what the app adds to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
