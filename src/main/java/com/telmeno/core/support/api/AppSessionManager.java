/*
 * Process-wide singleton that records the foreground activity, holds session flags and sends login
 * requests to a lazily created AntiAddictionPresenter, which it exposes as an AntiAddictionView.
 * init wires two listeners. A process lifecycle observer pauses and resumes ReminderManager as the
 * app goes to the background and returns to the foreground, and activity callbacks keep
 * currentActivity pointing at the latest activity. ensureLoggedIn and addLoginListener create and
 * share the same helper, so getLoginHelper returns null until one of them has run. Login state and
 * account fields are read from PrefsManager on every call, and the account getters return values
 * only in state 2.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;

import unnamed.DebugLog;
import unnamed.AntiAddictionPresenter;
import unnamed.AntiAddictionView;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;
import unnamed.ReminderManager;

/**
 * Serves as the AppSession for callers and as a LoginHelperProvider, so other code can reach the
 * same helper this session uses for dialogs.
 */
public class AppSessionManager implements AppSession, LoginHelperProvider {
    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the state listener set before publication.
     */
    private static volatile AppSession instance;
    /**
     * Stays null until ensureLoggedIn or addLoginListener first runs; both create it on demand and
     * then reuse that one instance.
     */
    private AntiAddictionView loginHelper;
    /**
     * Written only by the activity callbacks registered in init, so it is null until init has run
     * and an activity has been created, started or resumed.
     */
    private Activity currentActivity;
    private static final String EMPTY_STRING = "";
    /**
     * Set to exitAction before the singleton is published, so a fresh instance never hands out a
     * null listener; setStateListener can later replace it with any value, including null.
     */
    private StateCallback stateListener;
    // Default state callback: closes the application
    private final StateCallback exitAction = AppSessionManager::exitApplication;
    /**
     * Defaults to true and only changes through setAutoLoginEnabled; the login flow in this class
     * does not read it.
     */
    private boolean autoLoginEnabled = true;
    private boolean featureEnabled = true;
    /**
     * Starts false; when true, ensureLoggedIn shows the account dialog instead of calling login
     * directly on a session with no stored string value.
     */
    private boolean verified = false;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean active = false;

    /**
     * Lazily builds the single instance with double-checked locking. The outer null check avoids
     * locking after the first call, and the inner check stops two threads that both passed the
     * outer check from creating two managers.
     */
    public static AppSession getInstance() {
        long findMethodStart = System.currentTimeMillis();

        if (instance == null) {
            synchronized (AppSessionManager.class) {
                try {
                    if (instance == null) {
                        AppSessionManager appSessionManager = new AppSessionManager();
                        // The default listener is installed before the assignment below, so the
                        // volatile write publishes an object that is already fully set up.
                        appSessionManager.setStateListener(appSessionManager.exitAction);
                        instance = appSessionManager;
                    }
                } catch (Throwable t) {
                    long duration = System.currentTimeMillis() - findMethodStart;
                    if (duration > 1692000884150L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw t;
                }
            }
        }

        AppSession result = instance;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private, so getInstance is the only way to get a manager and every reference points to the
     * same object.
     */
    private AppSessionManager() {}

    @Override
    public Activity getCurrentActivity() {
        long findMethodStart = System.currentTimeMillis();

        Activity res = this.currentActivity;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void setActive(boolean active) {
        long findMethodStart = System.currentTimeMillis();

        this.active = active;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isActive() {
        long findMethodStart = System.currentTimeMillis();

        boolean res = this.active;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void init(Application application) {
        long findMethodStart = System.currentTimeMillis();

        // Pushes the tracking flag into ReminderManager before the observers are attached, so the
        // reminder state is already set when the first ON_START arrives.
        setTracking(AdCoreConfig.isTrackingEnabled());

        // The process-level owner reports ON_START when the app's first activity starts and
        // ON_STOP after the last one stops, so these fire per app transition rather than per
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                long findMethodStart = System.currentTimeMillis();

                onAppStarted();

                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884148L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                long findMethodStart = System.currentTimeMillis();

                onAppStopped();

                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884148L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Created, started and resumed all overwrite currentActivity, so it follows whichever
        // activity most recently reached any of those stages. Paused, stopped and destroyed leave
        // it alone, so after the last activity is destroyed it still refers to that activity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long findMethodStart = System.currentTimeMillis();

                currentActivity = activity;

                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long findMethodStart = System.currentTimeMillis();

                currentActivity = activity;

                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long findMethodStart = System.currentTimeMillis();

                currentActivity = activity;

                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long findMethodStart = System.currentTimeMillis();


                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long findMethodStart = System.currentTimeMillis();


                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long findMethodStart = System.currentTimeMillis();


                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long findMethodStart = System.currentTimeMillis();


                long duration = System.currentTimeMillis() - findMethodStart;
                if (duration > 1692000884149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean ensureLoggedIn(LoginRequest loginRequest) {
        long findMethodStart = System.currentTimeMillis();

        // Same lazy creation as in addLoginListener; whichever runs first creates the helper the
        // other then reuses.
        if (loginHelper == null) {
            loginHelper = new AntiAddictionPresenter();
        }

        // Stops a second dialog from stacking on one already showing; the request is dropped, not
        // queued, and the caller just gets false.
        if (loginHelper.isAnyDialogShowing()) {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // This is the same PrefsManager check that gives state 2 in getLoginState, so this branch
        // covers states 0 and 1.
        if (!PrefsManager.getInstance().hasStringValue()) {
            // Goes through getInstance rather than this, which reaches the same object because the
            // private constructor leaves getInstance as the only creator.
            if (getInstance().isVerified()) {

                // The device's unique id from DeviceInfo is passed as both of the last two
                // arguments.
                loginHelper.loginAccount(new LoginDialogListener() {
                    @Override
                    public void onUnchecked() {
                        long findMethodStart = System.currentTimeMillis();


                        long duration = System.currentTimeMillis() - findMethodStart;
                        if (duration > 1692000884149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onEmptyInput() {
                        long findMethodStart = System.currentTimeMillis();


                        long duration = System.currentTimeMillis() - findMethodStart;
                        if (duration > 1692000884149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginError(String action) {
                        long findMethodStart = System.currentTimeMillis();

                        // Only one specific action value falls back to the normal login flow with
                        // the original request; every other error action is ignored here.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                            loginHelper.login(loginRequest);
                        }

                        long duration = System.currentTimeMillis() - findMethodStart;
                        if (duration > 1692000884149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginSuccess() {
                        long findMethodStart = System.currentTimeMillis();


                        long duration = System.currentTimeMillis() - findMethodStart;
                        if (duration > 1692000884149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));

            } else {
                loginHelper.login(loginRequest);
            }
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Reached only when a stored string value exists, which matches login state 2.
        loginHelper.autoLogin(loginRequest);

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int getLoginState() {
        long findMethodStart = System.currentTimeMillis();

        if (PrefsManager.getInstance().hasStringValue()) {
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (PrefsManager.getInstance().hasNonZeroLong()) {
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void addLoginListener(LoginListener loginListener) {
        long findMethodStart = System.currentTimeMillis();

        if (loginHelper == null) {
            loginHelper = new AntiAddictionPresenter();
        }

        loginHelper.showTouristTip(loginListener);

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setStateListener(StateCallback callback) {
        long findMethodStart = System.currentTimeMillis();

        this.stateListener = callback;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAutoLoginEnabled(boolean enabled) {
        long findMethodStart = System.currentTimeMillis();

        this.autoLoginEnabled = enabled;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isVerified() {
        long findMethodStart = System.currentTimeMillis();

        boolean res = this.verified;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void setVerified(boolean verified) {
        long findMethodStart = System.currentTimeMillis();

        this.verified = verified;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        long findMethodStart = System.currentTimeMillis();

        this.featureEnabled = enabled;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAutoLoginEnabled() {
        long findMethodStart = System.currentTimeMillis();

        boolean res = autoLoginEnabled;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isFeatureEnabled() {
        long findMethodStart = System.currentTimeMillis();

        boolean res = featureEnabled;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public StateCallback getStateListener() {
        long findMethodStart = System.currentTimeMillis();

        StateCallback res = stateListener;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getAccountId() {
        long findMethodStart = System.currentTimeMillis();

        if (isVip()) {
            String res = PrefsManager.getInstance().getStringOne();
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getAccessToken() {
        long findMethodStart = System.currentTimeMillis();

        if (isVip()) {
            String res = PrefsManager.getInstance().getStringTwo();
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getNickname() {
        long findMethodStart = System.currentTimeMillis();

        if (isVip()) {
            String res = PrefsManager.getInstance().getStringThree();
            long duration = System.currentTimeMillis() - findMethodStart;
            if (duration > 1692000884150L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Called by the process ON_STOP observer from init; it logs and then pauses ReminderManager.
     * It is public, so a direct call pauses reminders whatever state the app is in.
     */
    public void onAppStopped() {
        long findMethodStart = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReminderManager.getInstance().pause();

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirror of onAppStopped for ON_START: it logs and then resumes ReminderManager.
     */
    public void onAppStarted() {
        long findMethodStart = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReminderManager.getInstance().resume();

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setTracking(boolean value) {
        long findMethodStart = System.currentTimeMillis();

        ReminderManager.setEnabled(value);

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True exactly when getLoginState returns 2, meaning a stored string value exists; the three
     * account getters use it as their gate.
     */
    private boolean isVip() {
        long findMethodStart = System.currentTimeMillis();

        boolean res = getLoginState() == 2;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Default state callback, reached through the method reference in exitAction: it logs a
     * warning and then ends the app through AppUtils.exitApp.
     */
    private static void exitApplication() {
        long findMethodStart = System.currentTimeMillis();

        DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AntiAddictionView getLoginHelper() {
        long findMethodStart = System.currentTimeMillis();

        AntiAddictionView res = loginHelper;

        long duration = System.currentTimeMillis() - findMethodStart;
        if (duration > 1692000884150L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
