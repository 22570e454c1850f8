/*
 * Catches uncaught exceptions: each crash is written to a private file as Properties holding the
 * stack trace and, when available, a memory report, then passed on to the handler this one
 * replaced. In NOTIFICATION mode a notification is also posted whose intent carries the report's
 * file name to CrashReportDialog. ReportTask reads such a file and posts its fields to reportUri,
 * deleting it on success. The context, args, URI and mode setters must run before a crash or a
 * report, since saving, notifying and posting read those fields.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import unnamed.DebugFlags;

/**
 * 崩溃捕获: saves a report of each uncaught exception (stack trace, memory report) in the app's files and, in
 * NOTIFICATION mode, posts a notification that opens CrashReportDialog; ReportTask posts a saved report to the report URI.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    static final String FIELD_STACK_TRACE = "STACK_TRACE";
    static final String FIELD_MEMORY_REPORT = "MEMORY_REPORT";
    /**
     * Reports are named by crash time in milliseconds plus this suffix, e.g. 123456789.stacktrace.
     */
    private static final String REPORT_SUFFIX = ".stacktrace";
    private static final String CHANNEL_ID = "crash_report";

    /**
     * Set by every constructor call, so the newest CrashReporter is what getInstance returns.
     */
    private static CrashReporter instance;

    private ReportConfig config;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Starts empty, so each icon and text id read from it is 0 until setArgs replaces it.
     */
    private Bundle args = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** The start-up creates the reporter; getInstance() hands out that same one. */
    public CrashReporter() {
        instance = this;
    }

    public static synchronized CrashReporter getInstance() {
        return instance != null ? instance : new CrashReporter();
    }

    /** Configures and starts reporting from the app's settings (kept here so its preference listener stays alive). */
    public void init() {
        // Each call builds a new ReportConfig; register gets DebugFlags' context, not the context
        // field.
        config = new ReportConfig();
        config.register(DebugFlags.getContext());
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // The identity check keeps a second start from saving this reporter as its own
        // predecessor, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public synchronized void stop() {
        // If other code installed a handler since start, it is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String report = saveReport(throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyReport(report);
            }
        } catch (Exception e) {
            // A failure while saving or notifying is only logged; the crash still reaches the
            // previous handler.
            AppLogger.error(ReportConfig.TAG, "", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private String saveReport(Throwable throwable) throws IOException {
        Properties report = new Properties();
        report.setProperty(FIELD_STACK_TRACE, AppLogger.getStackTraceString(throwable));
        // A null memory report simply leaves that key out.
        String memoryReport = new MemoryUtil(context).getMemoryReport();
        if (memoryReport != null) {
            report.setProperty(FIELD_MEMORY_REPORT, memoryReport);
        }
        String fileName = System.currentTimeMillis() + REPORT_SUFFIX;
        // MODE_PRIVATE puts the file in the app's internal files directory, where ReportTask finds
        // it through getFileStreamPath.
        OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            report.store(out, null);
        } finally {
            out.close();
        }
        return fileName;
    }

    private void notifyReport(String report) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(CrashReportConstants.REPORT_EXTRA_KEY, report);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extra, so the notification opens the newest report; FLAG_IMMUTABLE is required from API
        // 31.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getText(args.getInt(ReportConfig.KEY_NOTIFICATION_TITLE)), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(args.getInt(ReportConfig.KEY_NOTIFICATION_ICON))
                .setTicker(context.getText(args.getInt(ReportConfig.KEY_NOTIFICATION_TICKER)))
                .setContentTitle(context.getText(args.getInt(ReportConfig.KEY_NOTIFICATION_TITLE)))
                .setContentText(context.getText(args.getInt(ReportConfig.KEY_NOTIFICATION_TEXT)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // A fixed id makes a later crash replace the earlier notification.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    /**
     * Posts one saved report (the file name the notification carried) as a form to the report URI; the report is
     * deleted once the server has taken it.
     */
    public class ReportTask extends Thread {
        private String report;
        private Context context;

        public void setReport(String report) {
            this.report = report;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // report and context must be set before start; a missing one throws here and is
                // only logged.
                File file = context.getFileStreamPath(report);
                Properties fields = new Properties();
                InputStream in = new FileInputStream(file);
                try {
                    fields.load(in);
                } finally {
                    in.close();
                }
                HttpPostClient.postForm(fields, new URL(reportUri.toString()));
                // reportUri is read from the outer reporter; the file is deleted only when
                // postForm returns without throwing, so a failed post leaves it on disk.
                file.delete();
            } catch (Exception e) {
                AppLogger.error(ReportConfig.TAG, "", e);
            }
        }
    }
}
