package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches how a full-screen ad is shown, for its statistics: whether the SDK's ad page (an activity of the monitored
 * names) came up while the ad showed, whether a click came while such a page was in front, and whether an ad
 * resource (its request id) is shown again.
 */
public class AdActionControl implements Application.ActivityLifecycleCallbacks {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Set<String> pageShown = new HashSet<>();
    private final Map<String, String> resourceIds = new HashMap<>();
    private String resumedPage;
    private boolean registered;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Watches, under {@code key}, for an activity whose class name is one of {@code pageNames}. */
    public synchronized void startMonitor(String key, ArrayList<String> pageNames) {
        if (!registered && AdCoreConfig.getApplication() != null) {
            AdCoreConfig.getApplication().registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        monitors.put(key, pageNames);
    }

    /** Ends the watch of {@code key}: whether its ad page came up. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        return pageShown.remove(key);
    }

    /** Keeps the resource id shown for {@code type}: whether it is the one shown last time. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        return resourceId != null && resourceId.equals(resourceIds.put(type, resourceId));
    }

    /** Whether a watched ad page is in front (a click then is the ad page's own). */
    public synchronized boolean isClickSame() {
        for (List<String> pageNames : monitors.values()) {
            if (pageNames.contains(resumedPage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedPage = activity.getClass().getName();
        for (Map.Entry<String, List<String>> monitor : monitors.entrySet()) {
            if (monitor.getValue().contains(resumedPage)) {
                pageShown.add(monitor.getKey());
            }
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        resumedPage = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
