/*
 * Routes debug, info and warning messages to one process-wide BasePrinter that callers install
 * with setPrinter, and drops every message until one is set. The static methods log with a null
 * tag, while tag(...) returns a short-lived instance whose d() logs under that tag. A message is
 * formatted only when arguments are given, and write() reads the printer once into a local before
 * it checks and uses it.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging through the installed {@link BasePrinter}; nothing is written until one is set.
 */
public class LogPrinter {

    /**
     * volatile so that a printer installed on one thread is seen by loggers on other threads; null
     * means logging is off.
     */
    private static volatile BasePrinter printer;

    private final String tag;

    private LogPrinter(String tag) {
        this.tag = tag;
    }

    /**
     * Replaces any earlier printer; passing null turns logging off again.
     */
    public static void setPrinter(BasePrinter basePrinter) {
        printer = basePrinter;
    }

    /** A logger for one message under this tag. */
    public static LogPrinter tag(String tag) {
        return new LogPrinter(tag);
    }

    public void d(String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void debug(String message, Object... args) {
        // Arguments are formatted before write() checks for a printer, so the formatting cost is
        // paid even while logging is off.
        write(Log.DEBUG, null, format(message, args));
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, null, format(message, args));
    }

    public static void print(String message) {
        // print() writes at WARN level, unlike the other static helpers.
        write(Log.WARN, null, message);
    }

    public static void log(Object object) {
        // String.valueOf turns a null object into "null" instead of failing.
        write(Log.DEBUG, null, String.valueOf(object));
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    private static String format(String message, Object... args) {
        // With no arguments the message passes through unformatted, so a literal '%' is kept:
        // debug("100%") prints "100%", while debug("%d%%", 5) prints "5%".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void write(int level, String tag, String message) {
        // Reading the volatile field once means a concurrent setPrinter(null) can't slip in
        // between the null check and the call.
        BasePrinter current = printer;
        if (current != null) {
            current.println(level, tag, String.valueOf(message));
        }
    }
}
