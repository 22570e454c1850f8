package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/** Which of the switchable log tags ({@link LogConfigE}) are on; a switchable tag that is off is muted. */
public final class LogConfigManager {
    private static final LogConfigManager INSTANCE = new LogConfigManager();
    private final Set<String> enabled = new HashSet<>();

    public static LogConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabledConfigs(LogConfigE[] configs) {
        enabled.clear();
        for (LogConfigE config : configs) {
            enabled.add(config.getValue());
        }
    }

    public synchronized boolean isMuted(String tag) {
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return !enabled.contains(tag);
            }
        }
        return false;
    }
}
