/*
 * Reads an enable flag from the app's default shared preferences. When the flag is on, it
 * configures and starts the CrashReporter singleton with a report URI, the notification
 * interaction mode and resource ids for the notification and dialog texts. It also listens for
 * later changes to that flag to start or stop the reporter. register must be called first, since
 * it sets the context and preferences the other methods use.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;

public class ReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_NOTIFICATION_ICON = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIFICATION_TICKER = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIFICATION_TITLE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIFICATION_TEXT = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_ICON = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TITLE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TEXT = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_OPTION_ONE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_OPTION_TWO = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_OPTION_THREE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Preference key for the enable flag; a missing value counts as enabled.
     */
    private static final String PREF_REPORT_ENABLED = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private Context context = null;
    SharedPreferences preferences = null;

    /**
     * SharedPreferences holds change listeners weakly, so this object must stay referenced
     * elsewhere for onSharedPreferenceChanged to keep firing.
     */
    public void register(Context context) {
        this.context = context;
        
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        
        boolean reportEnabled = false;
        // If the stored value is not a boolean, getBoolean throws and reporting stays disabled.
        try {
            reportEnabled = preferences.getBoolean(PREF_REPORT_ENABLED, true);
        } catch(Exception e) {
        }
        
        if(reportEnabled) {
            startReporting();
        } else {
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every setting is applied before start(), so the reporter starts with them. It is given the
     * application context, not the context passed to register.
     */
    private void startReporting() {
        AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.setReportUri(this.getReportUri());
        crashReporter.setInteractionMode(this.getInteractionMode());
        crashReporter.setArgs(this.buildNotificationArgs());
        crashReporter.setContext(context.getApplicationContext());
        crashReporter.start();
    }

    /**
     * The URI is the host from VipgiftConfig placed between two fixed pieces.
     */
    public Uri getReportUri() {
        return Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getReportHost() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getReportHost() {
        return com.syvetor.vipgift.VipgiftConfig.hostUrl;
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Puts seven resource ids under their KEY_* names; the three KEY_OPTION_* keys are not set
     * here.
     */
    public Bundle buildNotificationArgs() {
        Bundle args = new Bundle();
        args.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
        args.putInt(KEY_NOTIFICATION_TICKER, R.string.crash_notif_ticker_text);
        args.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        args.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
        args.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        args.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        args.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return args;
    }

    /**
     * Reacts only to the enable key, and reads the value from the stored preferences field rather
     * than the argument. Turning it on calls startReporting again even if the reporter is already
     * running.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(PREF_REPORT_ENABLED.equals(key)) {
            Boolean reportEnabled = false;
            try {
                reportEnabled = preferences.getBoolean(PREF_REPORT_ENABLED, true);
            } catch(Exception e) {
            }
            if(reportEnabled) {
                startReporting();
            } else {
                CrashReporter crashReporter = CrashReporter.getInstance();
                crashReporter.stop();
            }
        }
    }

}

// vim: et
