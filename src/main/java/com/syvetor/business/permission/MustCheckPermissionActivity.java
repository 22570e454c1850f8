/*
 * Shows a full-screen permission prompt that is launched from the application context, explains
 * the permissions, asks for one of two groups, records the user's choice with StatisticsTracker
 * and closes. isNotNeedImeiPermission picks the group: the phone-state group when it returns true,
 * the storage group otherwise. PermissionRequests runs the system dialog and calls back into the
 * package-private handlers here. A plain denial stores a timestamp in user prefs. For the next
 * day, hasDenied then makes onCreate finish at once and keeps needRequestPermission false.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsTracker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 强制检测存储权限
 */
public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * the activity from it.
     */
    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when the permissions are missing and no denial was recorded within the last 24
     * hours.
     */
    public static boolean needRequestPermission(Context ctx) {
        return !hasPermission(ctx) && !hasDenied();
    }

    /**
     * Branches on isNotNeedImeiPermission, the same test onCreate uses to pick which group to
     * request.
     */
    public static boolean hasPermission(Context ctx) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(ctx, new String[]{});
        } else {
            return PermissionUtils.hasSelfPermissions(ctx, new String[]{});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A denial within the last day closes the screen without asking again, and the overridden
        // finish still reports stage 3 and sets the result.
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);

        TextView textView = findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 5 characters, so the decoded text must be at least 5 characters long or
        // setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);

        TextView textViewState = findViewById(R.id.permission_phonestate);
        SpannableString spannableStringState = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 8 characters, so this decoded text must be at least 8 characters long.
        spannableStringState.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewState.setText(spannableStringState);

        // When true, the phone-state text is hidden, the phone-state group is requested and only
        // stage 2_1 is reported. Otherwise the storage group is requested and both stage 2_1 and
        // stage 2_2 are reported.
        boolean notNeedImeiPermission = isNotNeedImeiPermission();
        if (notNeedImeiPermission) {
            textViewState.setVisibility(View.GONE);
            PermissionRequests.requestPhoneStatePermission(this);
            // 统计
            StatisticsTracker.reportStage2_1();
        } else {
            PermissionRequests.requestStoragePermission(this);
            // 统计
            StatisticsTracker.reportStage2_1();
            StatisticsTracker.reportStage2_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionRequests routes the result by request code to one of the granted, denied or
        // never-ask handlers below.
        PermissionRequests.onPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Runs when the storage group is granted, either without a dialog or after one, and reports
     * both choices as granted.
     */
    void checkStorageNeedPermission() {
        StatisticsTracker.reportStage2_1Choice(true);
        StatisticsTracker.reportStage2_2Choice(true);
        finish();
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsTracker.reportStage2_1Choice(true);
        finish();
    }

    /**
     * No rationale is shown to the user: proceed goes straight to the system dialog.
     */
    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * A plain denial stores the denial time, which starts the one-day pause in hasDenied. Each
     * group's current grant state is reported separately.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsTracker.reportStage2_1Choice(hasStoragePermission());
        StatisticsTracker.reportStage2_2Choice(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsTracker.reportStage2_1Choice(false);
        finish();
    }

    /**
     * Never-ask-again does not call saveDenied, so no pause starts, but the system will not show
     * its dialog again.
     */
    void onStorageNeverAskAgain() {
        StatisticsTracker.reportStage2_1Choice(hasStoragePermission());
        StatisticsTracker.reportStage2_2Choice(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsTracker.reportStage2_1Choice(false);
        finish();
    }

    /**
     * Every handler closes through here, so stage 3 is reported on each exit path. -1 is
     * Activity.RESULT_OK, and the zero transition removes the closing animation.
     */
    @Override
    public void finish() {
        StatisticsTracker.reportStage3();
        setResult(-1, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Stores the current time under a decoded key in user prefs, and apply writes it
     * asynchronously.
     */
    private static void saveDenied() {
        PrefsManager prefsManager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        prefsManager.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        prefsManager.apply();
    }

    /**
     * A missing key reads as 0, which is far more than a day ago, so the result is false. A denial
     * 3 hours ago gives 3h < 24h, so the result is true. A stored time in the future gives a
     * negative difference and also returns true.
     */
    private static boolean hasDenied() {
        long lastTime = PrefsManager.getUserPrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() - lastTime < DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Returns false only below API 29 (Android 10) when AppPrefs reports isStateChanged. In every
     * other case it logs a message and returns true.
     */
    private static boolean isNotNeedImeiPermission() {

        boolean m11 = Build.VERSION.SDK_INT < 29;

        boolean rs = !(m11 && AppPrefs.getInstance().isStateChanged());

        if (rs) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rs;

    }

}
