package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launch as the app starts it: the launcher from the manifest, after the Application's start-up. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LaunchActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** First launch: the privacy agreement shows; agreeing asks for device activation, which the start-up never prepared. */
    @Test
    public void firstLaunchShowsThePrivacyAgreementAndAgreeingAsksForActivation() {
        launch();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // the start-up stopped at DisplayUtils.init (getSystemService("") is null), before the ad core's pre-init
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertThrows(NullPointerException.class, ShadowLooper::idleMainLooper);
    }

    /** Declining reports the action (its request stops at the request parameters) and closes the launcher. */
    @Test
    public void decliningClosesTheLauncher() {
        LaunchActivity activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** A notification's payload: its scheme and its key read the same hidden field, so no scheme reaches the main screen. */
    @Test
    public void notificationPayloadGivesNoScheme() {
        Intent intent = new Intent().putExtra("", "{\"\":\"{\\\"\\\":\\\"vipgift://page\\\"}\"}");
        assertEquals("", NotificationSchemeParser.getInstance().parseScheme(intent));
    }
}
