/*
 * Shared values: the notification id CrashReportDialog cancels and the intent extra key holding
 * the report.
 */
package com.syvetor.business.crashreport;

/**
 * 常量
 */
public class CrashReportConstants {

    public static final int NOTIFICATION_ID = 1008;
    public static final String REPORT_EXTRA_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
