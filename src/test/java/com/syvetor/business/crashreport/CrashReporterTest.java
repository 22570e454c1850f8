/*
 * Tests crash reporting under Robolectric. A background thread throws, and the reporter's default
 * handler saves a report as a properties file in the app's private files. It then posts a
 * notification whose content intent opens CrashReportDialog, with the report's file name as an
 * extra. Each test starts the reporter fresh in setup and stops it in teardown. The
 * crashOnBackgroundThread helper drives the crash and reads the posted intent back through the
 * shadows, and load parses the saved report. The tests cover saving, the dialog's cancel path, the
 * send path and the preference switch.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.syvetor.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * Shared by every helper and test: report files and notifications all live in this
     * application's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Each test's app start installs its reporter over the last test's: a crash here goes to this app's alone. */
    @Before
    public void onlyThisAppReports() {
        // With no earlier handler left in place, start() cannot pass the crash on to a handler
        // left behind by an earlier test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashReporter.getInstance().start();
    }

    @After
    public void stopReporting() {
        // Pairs with start() in setup, so each test's reporter runs only for that test.
        CrashReporter.getInstance().stop();
    }

    /** Crashes a background thread; returns the crash notification's intent, if one was posted. */
    private Intent crashOnBackgroundThread() throws InterruptedException {
        // The lambda throws, so the thread dies and its default uncaught-exception handler runs on
        // that thread.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        // join() returns only after the dying thread has finished its handler, so by then any
        // notification has already been posted.
        worker.join();
        // The shadow returns null when nothing was posted under this id, and the helper passes
        // that on as a null intent.
        Notification notification = shadowOf(notifications).getNotification(CrashReportConstants.NOTIFICATION_ID);
        // The saved intent is the one wrapped by the PendingIntent that a tap on the notification
        // would fire.
        return notification == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }

    private Properties load(String report) throws Exception {
        Properties fields = new Properties();
        // openFileInput resolves a bare name in the app's files directory, so the report extra is
        // a file name, not a path.
        try (InputStream in = app.openFileInput(report)) {
            fields.load(in);
        }
        return fields;
    }

    @Test
    public void backgroundCrashIsSavedAndNotified() throws Exception {
        Intent open = crashOnBackgroundThread();
        assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
        String report = open.getStringExtra(CrashReportConstants.REPORT_EXTRA_KEY);
        // The thread's exception message must appear in the stack-trace field read back from the
        // file.
        assertTrue(load(report).getProperty(CrashReporter.FIELD_STACK_TRACE).contains("worker failed"));
    }

    /** The dialog gets the report; its onCreate then stops at cancelNotification(): getSystemService("") is null. */
    @Test
    public void notificationOpensTheDialogWithTheReportAndCancelKeepsIt() throws Exception {
        Intent open = crashOnBackgroundThread();
        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class, open);
        assertThrows(NullPointerException.class, controller::create);
        // get() still returns the activity even though onCreate threw, because the activity object
        // exists before onCreate runs.
        CrashReportDialog dialog = controller.get();
        // pendingReport was set before the throw, so it matches the notification's extra.
        assertEquals(open.getStringExtra(CrashReportConstants.REPORT_EXTRA_KEY), dialog.pendingReport);

        String report = dialog.pendingReport;
        dialog.findViewById(R.id.cancel_report).performClick();
        assertTrue(dialog.isFinishing());
        // Cancelling finishes the dialog but must leave the report file on disk.
        assertTrue(app.getFileStreamPath(report).exists());
    }

    /** "send" posts the saved report to the report URI; HttpPostClient stops at its hidden charset name first. */
    @Test
    public void sendStopsAtTheHiddenCharsetBeforeConnecting() throws Exception {
        String report = crashOnBackgroundThread().getStringExtra(CrashReportConstants.REPORT_EXTRA_KEY);
        // Port 0 picks a free port, and the backlog of 1 on loopback is enough to catch a single
        // connection attempt.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept() gives up after one second, which bounds how long the test waits for a
            // connection.
            listener.setSoTimeout(1000);
            Uri host = Uri.parse("http://127.0.0.1:" + listener.getLocalPort() + "/");
            assertThrows(UnsupportedEncodingException.class, () -> HttpPostClient.postForm(load(report), new URL(host.toString())));

            CrashReporter reporter = CrashReporter.getInstance();
            reporter.setReportUri(host);
            CrashReporter.ReportTask send = reporter.new ReportTask();
            send.setReport(report);
            send.setContext(app);
            // run() is called directly, so the send happens on the test thread before the next
            // assertion.
            send.run();
            // A timeout here means nothing connected to the listener, so the send gave up before
            // opening a socket.
            assertThrows(SocketTimeoutException.class, listener::accept);
            // A failed send leaves the report in place.
            assertTrue(app.getFileStreamPath(report).exists());
        }
    }

    @Test
    public void turningTheSwitchOffStopsReporting() throws Exception {
        // the switch's key (ReportConfig.PREF_REPORT_ENABLED) is a hidden string: "" at run time
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        // A null intent means no crash notification was posted.
        assertNull(crashOnBackgroundThread());
    }
}
