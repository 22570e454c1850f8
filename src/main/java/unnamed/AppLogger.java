/*
 * Wraps Android logcat so that every output method first passes a static debug switch and a
 * per-tag mute check from LogConfigManager, then resolves the final tag through tagFor before
 * writing. A null message is dropped silently once past that gate. Info, debug and verbose output
 * cut messages longer than 4000 characters into at most 4 leading segments plus whatever remains.
 * The error and info paths can also append one line to a log file through FileHelper. Nothing is
 * printed until setDebugEnabled(true) is called, and createLogFile hands out LogFileWriter
 * instances for separate files.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.base.utils.FileHelper;

public class AppLogger {
    /**
     * Caps how many full segments are cut before the remainder is logged whole; once the cap is
     * reached, the last piece may still exceed MAX_SEGMENT_LENGTH.
     */
    public static final int MAX_SPLIT_COUNT = 4;
    /**
     * Number of characters per logcat call when a long message is split.
     */
    public static final int MAX_SEGMENT_LENGTH = 4000;
    /**
     * tagFor passes tags that already start with this value through unchanged.
     */
    private static final String TAG_PREFIX = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});

    /**
     * Master switch read by shouldLog on every call; it starts false, so all output stays off
     * until setDebugEnabled(true).
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        long e = System.currentTimeMillis();

        debugEnabled = enabled;
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883870L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long e = System.currentTimeMillis();
        boolean debugEnabled1 = debugEnabled;
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883870L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return debugEnabled1;
    }

    /**
     * True only when debug output is on and LogConfigManager does not mute the tag; the mute
     * lookup is skipped entirely while debug is off.
     */
    private static boolean shouldLog(String tag) {
        long e = System.currentTimeMillis();

        boolean result = false;
        if (debugEnabled) {
            result = !LogConfigManager.getInstance().isMuted(tag);
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883870L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A throwable with a null message goes to printStackTrace on stderr, bypassing the tag.
     * Otherwise only the message text reaches logError, without the stack trace, and the shouldLog
     * check then runs a second time inside logErrorMaybeToFile.
     */
    public static void logException(String tag, Throwable e) {
        long e1 = System.currentTimeMillis();

        if (shouldLog(tag)) {
                String errorInfo = e.getMessage();
                if (errorInfo == null) {
                    e.printStackTrace();
                } else {
                    logError(tag, errorInfo);
                }

        }
        long elapsed = System.currentTimeMillis() - e1;
        if (elapsed > 1692000883870L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends the whole message to Log.e without splitting. With writeToFile set, it also appends a
     * line built from fixed strings, the resolved tag, the message and a trailing \r\n.
     */
    public static void logErrorMaybeToFile(String tag, String msg, boolean writeToFile) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883870L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(realTag, msg);
            if (writeToFile) {
                PathConstants pathConstants = (PathConstants) null;
                FileHelper.writeToFile(pathConstants.LOG_FILE_PATH, com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}) + realTag + com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883870L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error logging to logcat only; the file write is always off here.
     */
    public static void logError(String tag, String msg) {
        long e = System.currentTimeMillis();

        logErrorMaybeToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same gate and tag handling as the error path, but long messages are split. Because msg is
     * reassigned while splitting, the file line receives only the text left after the cut
     * segments.
     */
    public static void logInfoMaybeToFile(String tag, String msg, boolean writeToFile) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                // Trace: 20,000 chars gives 4 chunks of 4000, and the loop stops at exactly 4000
                // because the test is strict, so the final Log.i prints the last 4000. 25,000
                // chars stops at the cap with 9,000 left for the final call.
                for (int i = 0; msg.length() > MAX_SEGMENT_LENGTH && i < MAX_SPLIT_COUNT; i++) {
                    String logContent = msg.substring(0, MAX_SEGMENT_LENGTH);
                    // Shortening msg here is what ends the loop; without it the length test would
                    // never change.
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    Log.i(realTag, logContent);
                }
            }
            Log.i(realTag, msg);
            if (writeToFile) {
                PathConstants pathConstants = (PathConstants) null;
                FileHelper.writeToFile(pathConstants.LOG_FILE_PATH, com.syvetor.vipgift.d.a(new byte[]{},new byte[]{})+ realTag + com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String tag, String msg) {
        long e = System.currentTimeMillis();

        logInfoMaybeToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Splits like the info path, using a local count of 4 that matches MAX_SPLIT_COUNT; there is
     * no file option.
     */
    public static void logDebug(String tag, String msg) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                int i = 0;
                int count = 4;
                while (msg.length() > MAX_SEGMENT_LENGTH && i < count) {
                    String logContent = msg.substring(0, MAX_SEGMENT_LENGTH);
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    Log.d(realTag, logContent);
                    i++;
                }
            }
            Log.d(realTag, msg);
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No splitting; the throwable goes to Log.d alongside the message. A null message drops the
     * entry even when a throwable is given.
     */
    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(realTag, msg, throwable);
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warnings are written in one call, however long the message is.
     */
    public static void logWarn(String tag, String msg) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(realTag, msg);
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Verbose output uses the same splitting rule as logInfoMaybeToFile, bounded by
     * MAX_SPLIT_COUNT.
     */
    public static void logVerbose(String tag, String msg) {
        long e = System.currentTimeMillis();

        if (shouldLog(tag)) {
            String realTag = tagFor(tag);
            int i;
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int index;
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                index = MAX_SPLIT_COUNT;
                i = 0;
                while (msg.length() > MAX_SEGMENT_LENGTH && i < index) {
                    String logContent = msg.substring(0, MAX_SEGMENT_LENGTH);
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    Log.v(realTag, logContent);
                    i++;
                }
            }
            Log.v(realTag, msg);
        }
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and both map to one fixed default tag. A tag
     * that already has TAG_PREFIX is returned as is, and any other tag gets a fixed string
     * prepended.
     */
    private static String tagFor(String tag) {
        long e = System.currentTimeMillis();

        if (TextUtils.isEmpty(tag)) {
            String tagp = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883871L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return tagp;
        }
        // Prevents adding the prefix twice when a caller passes an already resolved tag.
        if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883871L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String tagmr = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return tagmr;
    }

    /**
     * Builds a new writer on every call with no caching; writers given the same name append to the
     * same file.
     */
    public static LogFileWriter createLogFile(String fileName) {
        long e = System.currentTimeMillis();

        LogFileWriter logFileWriter = new LogFileWriter(fileName);
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return logFileWriter;
    }
}
