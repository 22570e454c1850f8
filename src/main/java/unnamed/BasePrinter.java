package unnamed;

import android.util.Log;

/**
 * Writes {@link LogPrinter}'s messages to logcat as its {@link LogConfig} says; {@link #print(int, String)} decides
 * per message whether it is written at all.
 */
public abstract class BasePrinter {

    private final LogConfig config;

    public BasePrinter(LogConfig config) {
        this.config = config;
    }

    /** Whether a message of this priority ({@link Log#DEBUG}...) and tag is written. */
    public abstract boolean print(int level, String tag);

    void println(int level, String tag, String message) {
        String realTag = tag != null ? tag : config.tag;
        if (!print(level, realTag)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (config.enabled) {
            text.append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (int i = 0; i < config.level && config.depth + i < trace.length; i++) {
            text.append(trace[config.depth + i]).append('\n');
        }
        Log.println(level, realTag, text.append(message).toString());
    }
}
