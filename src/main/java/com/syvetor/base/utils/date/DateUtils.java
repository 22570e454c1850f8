package com.syvetor.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as text in the {@link DateStyle} formats, and day arithmetic on them.
 */
public class DateUtils {

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    /** The day of {@code date} as {@link DateStyle#YYYY_MM_DD}. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * Days from {@code earlier} to {@code later}, both {@link DateStyle#YYYY_MM_DD}; -1 if either can't be read.
     */
    public static int getDaysBetween(String later, String earlier) {
        SimpleDateFormat dayFormat = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        try {
            long millis = dayFormat.parse(later).getTime() - dayFormat.parse(earlier).getTime();
            return (int) Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return -1;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
