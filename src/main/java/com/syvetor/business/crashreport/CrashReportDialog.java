/*
 * Activity shown as a dialog without a title bar. It takes a pending crash report from an intent
 * extra, offers to send or discard it, and cancels the crash notification when it opens. Sending
 * hands the report to a CrashReporter.ReportTask running on the application context and then
 * closes the activity.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 崩溃上报弹窗
 */
public class CrashReportDialog extends Activity {

    private static final String LOG_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String pendingReport = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make a dialog without a titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        pendingReport = getIntent().getStringExtra(CrashReportConstants.REPORT_EXTRA_KEY);
        // finish() does not end onCreate, so when the report is missing the buttons are still
        // wired and the notification is still cancelled.
        if(pendingReport == null) {
            // Behave as if the user cancelled, if the report has gone missing.
            finish();
        }
        Button submitReport = (Button)findViewById(R.id.sure_report);
        Button closeDialog = (Button)findViewById(R.id.cancel_report);
        submitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelNotification();
    }

    protected void cancelNotification() {
        // Dismiss the crash notification.
        NotificationManager notificationManager = (NotificationManager) getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
    }

    /**
     * The task is an inner class of the CrashReporter singleton. It gets the application context
     * so it does not hold this activity after finish. Any exception is only logged, and the
     * activity closes whether or not the task started.
     */
    private void submitReport() {
        try {
            CrashReporter crashReporter = CrashReporter.getInstance();

            CrashReporter.ReportTask reportTask = crashReporter.new ReportTask();
            reportTask.setReport(pendingReport);
            reportTask.setContext(getApplicationContext());
            reportTask.start();
        } catch(Exception e) {
            AppLogger.error(LOG_TAG, "", e);
        }
        finish();
    }

    private void closeDialog() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingReport = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes new intents to the analytics push tracker; pendingReport is not reloaded from the
        // new intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
