/*
 * Date and time patterns for SimpleDateFormat, one string per constant returned by getPattern;
 * HH_MM_SS_MERGE has no separators, e.g. 093005.
 */
package com.syvetor.base.utils.date;

/**
 * Date/time formats for {@link DateUtils#format(java.util.Date, DateStyle)}.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    HH_MM_SS_MERGE("HHmmss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
