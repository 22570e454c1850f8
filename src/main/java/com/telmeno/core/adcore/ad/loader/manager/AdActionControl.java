package com.telmeno.core.adcore.ad.loader.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches how reward videos are shown, for the statistics: whether the show that started came through the loader's
 * monitored show, whether an ad's resource is the same as the last one shown for its kind, and whether a click
 * repeats the last one (this build has no touch monitor, so no click is taken for a repeat).
 */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching the show of one ad (its key), with the ids of the views it should come up with. */
    public synchronized void startMonitor(String key, List<String> viewIds) {
        monitors.put(key, viewIds);
    }

    /** Ends the watch of the ad; true when its show was being watched. */
    public synchronized boolean stopMonitor(String key) {
        return monitors.remove(key) != null;
    }

    /** Keeps the resource (request) id shown for a kind of ad; true when it is the one shown last for that kind. */
    public synchronized boolean saveResuourceId(String kind, String resourceId) {
        String last = lastResourceIds.put(kind, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    public boolean isClickSame() {
        return false;
    }
}
