/*
 * Forwards tagged messages to Android's Log at info, warning or error level, but only while
 * AdCoreConfig.isDebugMode() returns true; otherwise the message is dropped. The three static
 * methods keep no state, so the order they are called in does not matter.
 */
package unnamed;

import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

/**
 * 调试日志类
 */
public class DebugLog {

    /**
     * Debug mode is checked again on every call, so switching it takes effect with the very next
     * message.
     */
    public static void logInfo(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode()) {
            Log.i(tag, message);
        }
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Same debug-mode gate as logInfo, written at warning level.
     */
    public static void logWarning(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode()) {
            Log.w(tag, message);
        }
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Same debug-mode gate, written through Log.e at error level.
     */
    public static void logError(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode()) {
            Log.e(tag, message);
        }
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }    }
}
