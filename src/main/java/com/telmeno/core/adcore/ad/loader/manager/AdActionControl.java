package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Watches video-ad shows: whether a show came up in the SDK's ad page, and whether an ad repeats the last one. */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private boolean sameResource;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching a show: the ad pages (activity class names) it may come up in. */
    public synchronized void startMonitor(String key, List<String> pageNames) {
        monitors.put(key, pageNames);
    }

    /** Ends watching a show: whether the top page is one of its ad pages (the ad showed with its view). */
    public synchronized boolean stopMonitor(String key) {
        List<String> pageNames = monitors.remove(key);
        Activity top = ActivityUtils.getTopActivity();
        return pageNames != null && top != null && pageNames.contains(top.getClass().getName());
    }

    /** Keeps the shown ad's request id per source: whether it is the one that source showed last. */
    public synchronized boolean saveResuourceId(String source, String resourceId) {
        sameResource = resourceId != null && resourceId.equals(lastResourceIds.put(source, resourceId));
        return sameResource;
    }

    /** Whether the ad acted on is the same ad as the one shown before it. */
    public synchronized boolean isClickSame() {
        return sameResource;
    }
}
