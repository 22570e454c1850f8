/*
 * Writes debug log entries into dated directories on external storage, through a singleton created
 * on first use. logCounted and logJson drop tags found in the ignore set, check the debug flag,
 * format a message and pass it to logInfo or logError. Those two differ only in the type label
 * they pass to writeLogFile. writeLogFile works on a background thread: it builds the line, gets
 * today's directory from getLogDirectory (which also prunes old entries), adds a timestamp and
 * hands the result to FileIoUtils.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 问题上报日志
 */
public class CrashLogger {

    public static final int LOG_LIMIT = 500;
    /**
     * Tags for which logCounted and logJson return without writing. Filled once in the static
     * block and compared against what extractTag returns.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();


    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Writes only when the integer read from the JSON reaches LOG_LIMIT and the debug flag is on.
     * optInt gives 0 for a missing key, so absent data never logs. For example, 499 is skipped,
     * while 500 is formatted with tag, desc and the count and sent to logInfo.
     */
    public void logCounted(String tag, String desc, JSONObject jsonObject) {
        if (IGNORED_TAGS.contains(extractTag(tag))) return;
        int troops = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((troops >= LOG_LIMIT) && unnamed.DebugFlags.isEnabled()) {
            String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, desc, troops);
            logInfo(tag, error);
        }
    }

    /**
     * Unlike logCounted there is no threshold: any JSON is logged through logError, as long as the
     * tag is not ignored and the debug flag is on.
     */
    public void logJson(String tag, String desc, JSONObject jsonObject) {
        if (IGNORED_TAGS.contains(extractTag(tag))) return;
        if (unnamed.DebugFlags.isEnabled()) {
            String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, desc, jsonObject.toString());
            logError(tag, error);
        }
    }

    public void logInfo(String tag, String desc) {
        writeLogFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, desc);
    }

    public void logError(String tag, String desc) {
        writeLogFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, desc);
    }

    /**
     * Returns the text starting six characters after the first marker and ending at the second
     * marker. Returns null when either marker is absent.
     */
    private String extractTag(String tag) {
        int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            return tag.substring((start + 6), tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return null;
    }

    /**
     * Uses the same marker scheme as extractTag but with a five-character offset. When either
     * marker is missing the whole line is kept, so the result is the type label, a separator and
     * some text.
     */
    private String buildLogLine(String type, String line) {
        int start = line.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String contain = (start == -1 || line.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                ? line
                : line.substring((start + 5), line.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return type + StringDecoder.decode(new byte[]{}, new byte[]{}) + contain;
    }

    /**
     * Returns at once; the file work runs on a newly created cached thread pool, so separate calls
     * are not ordered against each other. From logInfo and logError, line receives the tag and
     * filename receives the description.
     */
    private void writeLogFile(final String type, final String line, final String filename) {
        final ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                String text = buildLogLine(type, line);
                // The directory name uses the server clock date, while the timestamp below uses
                // the device clock, so the two can disagree near midnight or when the device clock
                // is off.
                String today = DateUtils.format(new Date(ServerClock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);

                String filepath = getLogDirectory(today);
                // A null path means the log directory could not be listed, and the entry is then
                // dropped without notice.
                if (filepath != null) {
                    String timeStamp = DateUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                    text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), text, timeStamp);
                    filepath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), filepath, normalizeText(text));
                    FileIoUtils.writeTextFile(filepath, filename, false);
                }
            }
        });
    }

    private String normalizeText(String text) {
        return text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String getLogDirectory(String filename) {
        String logDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Environment.getExternalStorageDirectory());

        File fileDir = new File(logDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File[] fs = fileDir.listFiles();
        if (fs == null) return null;
        // Sorted oldest first by last-modified time, so the deletion loop below removes the oldest
        // entries.
        Arrays.sort(fs, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareByModified((File) object1, (File) object2);
            }

            public int compareByModified(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });

        // Keep only the three most recently modified entries.
        int len = fs.length;
        int limit = 3;
        if (len > limit) {
            // For example, five entries give count 2 and delete fs[0] and fs[1]. The count is
            // taken before today's directory is created below, so up to four entries can exist
            // afterwards.
            int count = len - limit;
            for (int i = 0; i < count; i++) {
                FileIoUtils.deleteFile(fs[i].getAbsolutePath());
            }
        }

        String filepath = logDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + filename;
        fileDir = new File(filepath);
        // Both branches return the same path, so a failed mkdirs is not reported to the caller.
        if (!fileDir.exists() && fileDir.mkdirs()) {
            return fileDir.getAbsolutePath();
        }
        return fileDir.getAbsolutePath();
    }

    //  HOLDER
    private static class InstanceHolder {
        /**
         * Created when getInstance first touches the holder class; JVM class initialization makes
         * this happen once across threads.
         */
        private static final CrashLogger INSTANCE = new CrashLogger();
    }

}
