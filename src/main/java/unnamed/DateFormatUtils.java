/*
 * Formats millisecond timestamps and Date objects into strings, and compares moments against a
 * cutoff date parsed from a decoded string. Every formatting and parsing call gets its
 * SimpleDateFormat from getFormat, which keeps one ThreadLocal per pattern and locale pair in a
 * shared map, so each thread uses its own formatter because SimpleDateFormat is not thread-safe.
 * The shorter formatDate overloads fill in the default pattern or the default locale and hand off
 * to the three-argument version. Each method times itself and prints the elapsed milliseconds only
 * when they exceed a fixed threshold. Failures come back as an empty string or false instead of an
 * exception.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {
    public static final String CUTOFF_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read and written only inside the synchronized getFormat, since a HashMap cannot take
     * concurrent updates; holds one ThreadLocal per distinct pattern-locale key.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Holds the class lock for the whole lookup, so concurrent callers are served one at a time
     * even on a cache hit.
     */
    private synchronized static SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long beginTime = System.currentTimeMillis();
        // For example, pattern "yyyyMMdd" with Locale.US gives the key "yyyyMMdd|en_US", and a
        // null locale gives "yyyyMMdd|null". These are separate entries even when the default
        // locale is en_US.
        String key = pattern + '|' + locale;
        ThreadLocal<SimpleDateFormat> sdf = formatCache.get(key);
        if (sdf == null) {
            sdf = new ThreadLocal<SimpleDateFormat>() {

                @Override
                protected SimpleDateFormat initialValue() {
                    long beginTime = System.currentTimeMillis();
                    // Runs once per thread, on that thread's first get().
                    SimpleDateFormat sim = createFormat();
                    long cost = System.currentTimeMillis() - beginTime;
                    if (cost > 1692000884524L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sim;
                }

                protected SimpleDateFormat createFormat() {
                    long beginTime = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    // A malformed pattern makes the SimpleDateFormat constructor throw. The empty
                    // catch swallows this, so createFormat returns null.
                    try {
                        // A null locale falls back to the device default when the formatter is
                        // built.
                        if (locale == null) {
                            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            simpleDateFormat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {

                    }
                    long cost = System.currentTimeMillis() - beginTime;
                    if (cost > 1692000884524L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // This get() builds the calling thread's formatter. The ThreadLocal is stored only if
            // that succeeded, so a pattern that fails to build is never cached and is tried again
            // on every call.
            if (sdf.get() != null) {
                formatCache.put(key, sdf);
            }
        }
        // On a cache hit from a new thread, this get() runs initialValue and builds that thread's
        // own instance. The result is null only if building failed.
        SimpleDateFormat simpleDateFormat = sdf.get();
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * @param pattern 时间格式 样例： "yyyyMMdd"
     */
    public static String formatMillis(long millis, String pattern) {
        long beginTime = System.currentTimeMillis();
        // A null or empty pattern becomes DEFAULT_PATTERN, and the locale is always the device
        // default.
        SimpleDateFormat format = getFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        if (format == null) {
            long cost = System.currentTimeMillis() - beginTime;
            if (cost > 1692000884524L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = "";
        try {
            // The long is boxed to a Long and goes through format(Object), which treats a Number
            // as milliseconds since the epoch. If IllegalArgumentException is thrown, result stays
            // "".
            result = format.format(millis);
        } catch (IllegalArgumentException e) {
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatDate(Date date) {
        long beginTime = System.currentTimeMillis();
        // Both defaults are applied here, by way of the two-argument overload.
        String tmp = formatDate(date, DEFAULT_PATTERN);
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static String formatDate(Date date, String pattern) {
        long beginTime = System.currentTimeMillis();
        String tmp = formatDate(date, pattern, Locale.getDefault());
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static String formatDate(Date date, Locale locale) {
        long beginTime = System.currentTimeMillis();
        // A null locale here still works, because createFormat then uses the device default.
        String tmp = formatDate(date, DEFAULT_PATTERN, locale);
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    /**
     * @param date    　日期
     * @param pattern 　日期格式　　样例： "yyyy年MM月dd日 HH:mm"
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long beginTime = System.currentTimeMillis();
        // Applied before the lookup, so an empty pattern and DEFAULT_PATTERN share one cache
        // entry.
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = getFormat(pattern, locale);
        if (format == null) {//格式初始化失败时返回空串
            long cost = System.currentTimeMillis() - beginTime;
            if (cost > 1692000884524L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            result = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 指定日期是否在截停日期之后
     *
     * @return true: 在截停日期之后
     */
    public static boolean isAfterCutoff(final Date date) {
        long beginTime = System.currentTimeMillis();
        try {
            // The cutoff is parsed again on every call with DEFAULT_PATTERN and the default
            // locale. A string that does not match throws ParseException and the method returns
            // false. after() is strict, so a date equal to the cutoff gives false. A null date
            // throws NullPointerException, which is not caught.
            Date cutOffDate = getFormat(DateFormatUtils.DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean tmp = date.after(cutOffDate);
            long cost = System.currentTimeMillis() - beginTime;
            if (cost > 1692000884524L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        } catch (ParseException e) {
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 截停日期是否早于指定时间
     *
     * @return 返回true表示指定时间在截停日期之后，
     * 否则（包括解析失败）返回false
     */
    public static boolean isCutoffBefore(long date) {
        long beginTime = System.currentTimeMillis();
        try {
            // Parses the cutoff the same way as isAfterCutoff, but compares raw milliseconds
            // instead of Date objects.
            Date cutOffDate = getFormat(DateFormatUtils.DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cutOffDate == null) {
                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1692000884524L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            {
                // Strict comparison. With a cutoff at 1000 ms, an argument of 1000 gives false and
                // 1001 gives true.
                boolean tmp = cutOffDate.getTime() < date;
                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1692000884524L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
            }
        } catch (ParseException e) {
        }
        // Reached only when parsing threw ParseException.
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
