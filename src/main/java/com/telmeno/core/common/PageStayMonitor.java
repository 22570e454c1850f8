/*
 * Registers activity lifecycle callbacks that count started activities and pass resume, pause and
 * stop events to a page-stay tracker. The tracker is built from the launch activity's canonical
 * class name. start registers nothing when the core's parameters or the launch activity class are
 * absent.
 */
package com.telmeno.core.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import unnamed.PageStayTracker;

/**
 * Feeds the page-stay tracker of the app's launch activity (the core's parameters) from the activities' lifecycle,
 * with the number of activities started (0: the app went to the background).
 */
public class PageStayMonitor implements Application.ActivityLifecycleCallbacks {
    private final PageStayTracker tracker;
    /**
     * Started minus stopped activities. For example, two starts and one stop give 1. It is changed
     * only by lifecycle callbacks, which Android delivers on the main thread.
     */
    private int startedActivities;

    private PageStayMonitor(PageStayTracker tracker) {
        this.tracker = tracker;
    }

    public static void start(Application app) {
        AdCoreParams params = AdCoreConfig.getParams();
        if (params != null && params.getLaunchActivityClass() != null) {
            app.registerActivityLifecycleCallbacks(
                    new PageStayMonitor(new PageStayTracker(params.getLaunchActivityClass().getCanonicalName())));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.onActivityResumed(activity, startedActivities);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is lowered before the tracker is told, so the tracker sees the count after
        // this stop. That is 0 when the last started activity stops.
        startedActivities--;
        tracker.onActivityStopped(activity, startedActivities);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
