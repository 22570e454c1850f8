package com.syvetor.business.crashreport;

/**
 * How CrashReporter tells the user about a crash.
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
