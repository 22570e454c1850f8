/*
 * Process-wide entry point for recording statistics: track passes each event through a
 * StatEventFilter and hands accepted events to a StatCacheNetController, while flush goes straight
 * to that controller. The singleton is created lazily with double-checked locking, and its
 * constructor installs the filter built by EventFilterFactory. Installing a filter also registers
 * an activity-lifecycle callback on the application obtained from IModuleSceneAdService. That
 * callback counts started activities and flushes once the count drops to zero, so pending events
 * are pushed when the app leaves the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

/**
 * 数据采集与管理类
 */
public final class StatManager implements StatTracker {

    /**
     * volatile, so the unlocked read in getInstance sees a fully constructed instance published by
     * another thread.
     */
    private static volatile StatManager instance;

    /**
     * Receives every event the filter accepts and every flush.
     */
    private final StatTracker cacheController;

    /**
     * Only the first call's context is used to build the singleton; later calls return the same
     * instance whatever context they pass. A Throwable from construction is rethrown and leaves
     * instance null, so the next call tries again.
     */
    public static StatManager getInstance(Context context) {
        long measureTime = System.currentTimeMillis();

        if (instance == null) {
            try {
                synchronized (StatManager.class) {
                    // Checked again under the lock, because another thread may have built the
                    // instance between the first check and taking the lock.
                    if (instance == null) {
                        instance = new StatManager(context);
                    }
                }
            } catch (Throwable e) {
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                throw e;
            }
        }
        StatManager statManager = instance;

        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883782L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return statManager;
    }

    private StatManager(Context context) {
        // Created before setFilter runs, since the lifecycle callback registered there calls
        // flush, which uses this controller.
        cacheController = new StatCacheNetController(context);
        setFilter(new EventFilterFactory().createFilter());
    }

    /**
     * Stores the filter and registers a new lifecycle callback on every call. A later call
     * therefore adds a second counter and a second flush on each qualifying stop, on top of the
     * callback registered by the constructor.
     */
    public void setFilter(StatEventFilter filter) {
        long measureTime = System.currentTimeMillis();
        this.filter = filter;
        ServiceManager.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Count of started minus stopped activities since this callback was registered;
            // activities started before registration are not counted.
            private int startedActivities;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long measureTime = System.currentTimeMillis();

                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long measureTime = System.currentTimeMillis();

                // ++ activity by user.
                startedActivities++;
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long measureTime = System.currentTimeMillis();

                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long measureTime = System.currentTimeMillis();

                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long measureTime = System.currentTimeMillis();

                // -- activity by user.
                startedActivities--;
                notifyBackground();
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long measureTime = System.currentTimeMillis();

                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long measureTime = System.currentTimeMillis();

                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            private void notifyBackground() {
                long measureTime = System.currentTimeMillis();

                // Returns while any counted activity is still started. For example, A starts (1),
                // B starts (2), A stops (1, no flush), B stops (0, flush). A count below zero,
                // caused by stops of activities started before registration, also flushes.
                if (startedActivities > 0) {
                    long measureLapse = System.currentTimeMillis() - measureTime;
                    if (measureLapse > 1692000883782L) {
                        System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                // do flush statistics.
                StatManager.this.flush();
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883782L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883782L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Set from the constructor through setFilter, so track can call it without a null check.
     */
    private StatEventFilter filter;

    @Override
    public void track(String event, JSONObject content) {
        long measureTime = System.currentTimeMillis();
        // filter return true mean to be denied by filter.
        if (!filter.shouldFilter(event, content)) {
            cacheController.track(event, content);
        } else {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883782L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void flush() {
        long measureTime = System.currentTimeMillis();

        // Flushing bypasses the filter, so whatever the controller already holds is pushed.
        cacheController.flush();
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883782L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

}
