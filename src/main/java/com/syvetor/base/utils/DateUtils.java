/*
 * Formats and parses dates and times with SimpleDateFormat patterns decoded on each call. The time
 * comes from the device clock, a given Date or millis, or ServerClock. A new formatter is created
 * on every call, so no formatter instance is shared between threads. Also compares days by their
 * formatted text and does plain millisecond arithmetic for minutes of the day and day differences.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String currentDateTime() {
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(curDate);
    }

    public static String formatServerTime(){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        // Formats ServerClock's millisecond time rather than the device clock.
        return sdf.format(ServerClock.getInstance().currentTimeMillis());
    }

    public static String formatServerDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(ServerClock.getInstance().currentTimeMillis());
    }

    public static String formatDate(Date curDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(curDate);
    }

    public static String formatDateTime(Date curDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(curDate);
    }

    public static String currentDate() {
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(curDate);
    }

    public static String currentTime() {
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat( StringDecoder.decode(new byte[] {},new byte[] {}));
        return sdf.format(curDate);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        // Two times count as the same day when their formatted strings match, so the result
        // depends on the decoded pattern and the default time zone.
        if (sdf.format(time1).equals(sdf.format(time2))) {
            return true;
        } else {
            return false;
        }
    }

    public static Date parseDate(String dateTime){
        SimpleDateFormat formatter1 = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        ParsePosition pos1 = new ParsePosition(0);
        // Parsing from position 0 with a ParsePosition returns null instead of throwing when the
        // text does not match.
        return formatter1.parse(dateTime, pos1);
    }

    public static long parseTimeMillis(String dateTime){
        SimpleDateFormat formatter1 = new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        ParsePosition pos1 = new ParsePosition(0);
        // When the text does not match, parse returns null and getTime throws
        // NullPointerException.
        return formatter1.parse(dateTime, pos1).getTime();
    }

    public static String formatMillis(long time) {
        SimpleDateFormat fmt=new SimpleDateFormat(StringDecoder.decode(new byte[] {},new byte[] {}));
        Date date=new Date(time);
        return fmt.format(date);
    }

    public static String formatMinutesOfDay(long time){
        // Takes the remainder of a 86400000 ms day and divides by 60000: 90000000 leaves 3600000,
        // returned as "60". No time zone is applied, and a negative time gives a negative result.
        long offset = time % 86400000;
        long seconds=(offset) / (60*1000);

        return seconds+"";
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Integer division truncates toward zero: 36 hours apart gives 1, and a bdate earlier than
        // smdate gives a negative count.
        long between_days = (bdate.getTime() - smdate.getTime()) / (1000 * 3600 * 24);
        return (int) between_days;
    }
}
