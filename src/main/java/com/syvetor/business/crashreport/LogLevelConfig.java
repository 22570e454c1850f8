/*
 * Holds the threshold that AppLogger compares each priority against, set once from a decoded level
 * name when the object is built, plus two fixed flags.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
    /**
     * Above every priority from 2 to 7. If the name matches none of the six, isLoggable is false
     * for every call and nothing is logged.
     */
    private final int defaultLevel = 100;
    private int level = defaultLevel;

    private final boolean debugEnabled = false;
    private final boolean releaseEnabled = true;

    final boolean isDebugEnabled() {
        return debugEnabled;
    }

    final boolean isReleaseEnabled() {
        return releaseEnabled;
    }

    final boolean isLoggable(int level) {
        // The parameter shadows the field. With the field at WARN (5), ERROR (6) passes and DEBUG
        // (3) does not.
        return level >= this.level;
    }

    LogLevelConfig() {
        loadLevelFromConfig();
    }

    // Maps the configured level name to a log priority.
    private synchronized void loadLevelFromConfig() {
        String levelValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (levelValue != null) {
            // The first match wins; a null or unmatched name leaves level at its default.
            if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.ASSERT;
            else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.ERROR;
            else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.WARN;
            else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.INFO;
            else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.DEBUG;
            else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                level = AppLogger.VERBOSE;
        }
    }

}
