/*
 * Builds the self-check lists for the debug pages. init fills the base list from AdCoreConfig
 * values and the detail list from the package manager and the network state. Each init clears both
 * lists first, so results never pile up. Both lists are empty until init runs. init and both
 * getters synchronize on the single instance, so a reader never sees a list half rebuilt.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.debug.FeedTestDialogActivity;
import com.telmeno.core.debug.SplashTestActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad core's self-check: its settings (base results), then the manifest entries it needs (code
 * {@link Integer#MIN_VALUE}) and the network (code 0 when connected, -1 when not).
 */
public class IntegrationChecker {
    private static final IntegrationChecker INSTANCE = new IntegrationChecker();
    /**
     * Permissions the app's own manifest must request. Each one becomes a "declared" or "missing"
     * row.
     */
    private static final String[] PERMISSIONS = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
    /**
     * Activities whose manifest entries are checked. A missing entry makes getActivityInfo throw
     * NameNotFoundException, which marks the row "missing".
     */
    private static final Class<?>[] ACTIVITIES = {SplashTestActivity.class, FeedTestDialogActivity.class};

    private final List<CheckResult> baseResults = new ArrayList<>();
    private final List<CheckResult> detailResults = new ArrayList<>();

    public static IntegrationChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        baseResults.clear();
        // "true" exactly when AdCoreConfig.getParams() is non-null.
        baseResults.add(new CheckResult("initialised", String.valueOf(AdCoreConfig.getParams() != null), 0));
        baseResults.add(new CheckResult("app id", AdCoreConfig.getLogPrefix(), 0));
        baseResults.add(new CheckResult("channel", AdCoreConfig.getChannel(), 0));
        baseResults.add(new CheckResult("version", AdCoreConfig.formatVersion(AdCoreConfig.getVersion()), 0));
        baseResults.add(new CheckResult("debug", String.valueOf(AdCoreConfig.isDebugMode()), 0));
        baseResults.add(new CheckResult("server", AdCoreConfig.getBaseUrl(), 0));

        detailResults.clear();
        PackageManager packageManager = activity.getPackageManager();
        // Starts empty, so a failed lookup or a null requestedPermissions array marks every
        // permission as missing.
        List<String> declared = new ArrayList<>();
        try {
            PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        // For example, with only INTERNET requested, the rows are INTERNET "declared" and
        // ACCESS_NETWORK_STATE "missing", each with code Integer.MIN_VALUE.
        for (String permission : PERMISSIONS) {
            detailResults.add(new CheckResult(permission, declared.contains(permission) ? "declared" : "missing",
                    Integer.MIN_VALUE));
        }
        for (Class<?> activityClass : ACTIVITIES) {
            String state = "declared";
            try {
                packageManager.getActivityInfo(new ComponentName(activity, activityClass), 0);
            } catch (PackageManager.NameNotFoundException e) {
                state = "missing";
            }
            detailResults.add(new CheckResult(activityClass.getSimpleName(), state, Integer.MIN_VALUE));
        }
        // Connected gives the network type's enum name with code 0. Otherwise the row reads "not
        // connected" with code -1.
        boolean connected = NetworkUtils.isConnected();
        detailResults.add(new CheckResult("network", connected ? NetworkUtils.getNetworkType().name() : "not connected",
                connected ? 0 : -1));
    }

    public synchronized List<CheckResult> getBaseResults() {
        // Returns a copy, so callers can hold or change it without touching the list that the next
        // init rebuilds.
        return new ArrayList<>(baseResults);
    }

    public synchronized List<CheckResult> getDetailResults() {
        return new ArrayList<>(detailResults);
    }
}
