/*
 * Runs the app's launch screen and routes it to MainActivity. onCreate drops a duplicate launch,
 * records the launch source, extracts a scheme from the intent and starts the privacy-agreement
 * check. Once the user agrees, requestPermission uses channel checks to decide whether
 * MustCheckPermissionActivity is shown first. Every continuing path reaches handleActivityResult,
 * which runs device activation and opens MainActivity. The scheme field is written in onCreate and
 * read only in gotoMainActivity, so it must be parsed before the privacy flow can finish.
 */
package com.syvetor.vipgift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsTracker;
import com.syvetor.business.statistics.VersionStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppStartupInit;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.MainAndBackgroundHandlers;
import unnamed.NatureChannelTask;
import unnamed.RewardAdManager;
import unnamed.ServiceRouter;

public class LaunchActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to tell a result from MustCheckPermissionActivity
     * apart from other results.
     */
    private static final int REQUEST_PERMISSTION = 1;
    private final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Holds the value from NotificationSchemeParser, which is an empty string when the intent
     * carries nothing it accepts; gotoMainActivity forwards it only when it is non-empty.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch is dropped only when all three hold: the activity is not the task root, the
        // intent has the given category and the action matches.
        if (!isTaskRoot()
                && getIntent().hasCategory(StringFog.decrypt(new byte[]{}, new byte[]{}))
                && Objects.equals(getIntent().getAction(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            //app已经启动，则把本次启动直接finish
            finish();
            // finish() does not stop onCreate, so the return is needed to skip the launch source,
            // scheme parsing and privacy check.
            return;
        }
        AdCoreConfig.setLaunchSource(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Parsed before the privacy check so the scheme is already set whenever any later callback
        // calls gotoMainActivity.
        scheme = NotificationSchemeParser.getInstance().parseScheme(getIntent());

        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        AdCoreConfig.checkPrivacyAgreement(this, new PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                // The whole startup flow continues only from onAgreed.
                StatisticsTracker.reportStage1();
                VersionStore.INSTANCE.requestUpdate(-4);
                requestPermission();
            }

            @Override
            public void onAction(int action) {
                // Action codes 0, 1 and 2 are recorded unchanged; any other code records nothing.
                switch (action) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * Worked cases: on a non-nature channel, or on a whitelisted nature channel, it continues at
     * once. On a nature channel where no gift prompt is needed and skipPermission is true (for
     * example OEM channel C), the condition at the inner if is false and it also continues at
     * once. Otherwise the permission screen opens, but only if needRequestPermission says so.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (ChannelChecker.isWhitelistedChannel(this)) {
                handleActivityResult();
                return;
            }
            if (AppPrefs.getInstance().needsGiftPrompt() || !skipPermission()) {
                LogUtils.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (MustCheckPermissionActivity.needRequestPermission(this)) {
                    Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                    // The flow resumes in onActivityResult, and only for RESULT_OK; any other
                    // result leaves this screen open with no further step.
                    startActivityForResult(intent, REQUEST_PERMISSTION);
                } else {
                    LogUtils.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                }
            } else {
                LogUtils.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    /**
     * Returns true when any one of the four channel checks matches.
     */
    private boolean skipPermission() {
        if (ChannelChecker.isOemChannelC(this)) {
            return true;
        }

        return ChannelChecker.isOemChannelE(this)
                || ChannelChecker.isOemChannelA(this)
                || ChannelChecker.isSpecialChannel(this);
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing after starting MainActivity takes this screen off the back stack.
        finish();
    }

    private void upLoadActionRecord(int actionType) {
        ServiceRouter.getInstance().getMainService().recordPrivacyAction(actionType);
    }

    private void handleActivityResult() {
        // Activation is awaited only when the stored key is missing or its date is stale;
        // otherwise the else branch starts it without a listener and opens MainActivity at once.
        if (!AppPrefs.getInstance().hasPrefKey() || AppPrefs.getInstance().isDateStale()) {
            deviceActivate(new DeviceActiveListener() {
                @Override
                public void onSuccess() {
                    // Both branches end in gotoMainActivity. One queues the eCPM check in the
                    // background, and the other commits a flag and posts an ad status of false.
                    if (!AppPrefs.getInstance().isNotified()) {
                        LogUtils.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        // upLoadEcpm sleeps while it polls, so it runs off the main thread.
                        MainAndBackgroundHandlers.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                upLoadEcpm();
                            }
                        });

                    } else {
                        LogUtils.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());

                        prefs.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        prefs.commit2();

                        RewardAdManager.getInstance().postAdStatusEvent(false);
                    }

                    gotoMainActivity();
                }

                @Override
                public void onFail() {
                    // The failure dialog is built and shown through the main-thread helper. The
                    // isFinishing check keeps a dialog from being shown for an activity that is
                    // going away, and the dialog's action relaunches the app.
                    MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
                        @Override
                        public void run() {
                            // 设备激活失败
                            LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this,
                                    // 重启应用
                                    () -> AppUtils.relaunchApp(true));
                            if (!isFinishing()) launchAppFailDialog.show();
                        }
                    });
                }
            });
        } else {
            LogUtils.debug(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        }
    }

    private void deviceActivate(final DeviceActiveListener deviceActiveListener) {
        // 1：已授权，2：未授权
        int type = 2;
        // type is 1 when the permission check passes and 2 otherwise; the value is passed straight
        // to AdCoreConfig.deviceActivate.
        if (PermissionUtils.hasSelfPermissions((Context) this, new String[]{})) {
            type = 1;
        }
        LogUtils.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (type == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));
        AppStartupInit applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // The tracking step is skipped when the application has no proxy.
        if (applicationProxy != null) {
            applicationProxy.activateTracking();
        }
        AdCoreConfig.deviceActivate(type, new DeviceActivateCallback() {
            @Override
            public void onResult(DeviceActivateBean activateResponse) {
                // Only code 200 counts as success. The channel, the nature flag and the
                // attribution count are stored before the listener runs, so MainActivity can read
                // them. With a null listener the results are still stored.
                if (activateResponse.code == 200) {
                    LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + activateResponse.isNature()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + activateResponse.activityChannel + StringFog.decrypt(new byte[]{}, new byte[]{}) + activateResponse.attributionCount);
                    ServiceRouter.getInstance().getAccountService().updateActivityChannel(activateResponse.activityChannel);

                    AppPrefs.getInstance().setFirstRun(activateResponse.isNature());
                    AppPrefs.getInstance().setPrefInt(activateResponse.attributionCount);

                    if (deviceActiveListener != null) deviceActiveListener.onSuccess();
                } else {
                    if (deviceActiveListener != null) deviceActiveListener.onFail();
                }
            }
        });
        // Started right after the activation request is made, without waiting for its callback.
        if (isNatureChannel()) {
            NatureChannelTask.getInstance().start();
        }
    }

    /**
     * Polls the stored eCPM string every 50 ms while it is empty, up to
     * VipgiftConfig.maxRetryCount attempts; a limit of 20, for example, waits about one second at
     * most. An empty result commits the flag and calls reset(). The excluded value commits the
     * flag and calls finishLoading(false, false). Any other value calls loadAd and then
     * finishLoading(true, false).
     */
    private void upLoadEcpm() {

        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        String ecpmValue = prefs.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        int temp = 0;
        while (TextUtils.isEmpty(ecpmValue) && temp < VipgiftConfig.maxRetryCount) {
            try {
                Thread.sleep(50);
                ecpmValue = prefs.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + temp
                        + StringFog.decrypt(new byte[]{-100, 74, -44, 123, -36, 74, -45, 78, -35, 78, -34, 95, -115}, new byte[]{}) + ecpmValue);
                temp++;
            } catch (Exception e) {
                e.printStackTrace();
                // 手动reset赋值
                prefs.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                prefs.commit2();
                RewardAdManager.getInstance().finishLoading(false, false);
            }
        }

        boolean isEcpmValueEmpty = TextUtils.isEmpty(ecpmValue);
        boolean isEcpmValueExcluded = ecpmValue.equals(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // 为空或为排除值
        if (isEcpmValueEmpty || isEcpmValueExcluded) {
            LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmValue);
            // 手动reset赋值
            prefs.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            prefs.commit2();
        } else {
            RewardAdManager.getInstance().loadAd(ecpmValue);
            LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmValue);
        }

        // Only an empty value resets the ad manager; the excluded value still ends loading, with a
        // first argument of false.
        if (isEcpmValueEmpty) {
            RewardAdManager.getInstance().reset();
        } else {
            RewardAdManager.getInstance().finishLoading(!isEcpmValueExcluded, false);
        }
    }

    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    /**
     * 禁用淡入淡出效果
     */
    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result other than RESULT_OK, ends the flow here.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() runs first, so the report is sent while the screen is closing.
        StatisticsTracker.reportStage7(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

}
