package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvetor.base.utils.DisplayUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launch as the app starts it: the launcher from the manifest, after the Application's start-up, in a fresh
 * process (the pom runs this class in a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchActivityTest {
    private Application app;

    /** Each test's Application starts up as in a new process: DisplayUtils marks itself initialised before it throws. */
    @Before
    public void newProcess() throws Exception {
        Field initialized = DisplayUtils.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        app = RuntimeEnvironment.getApplication();
    }

    private LaunchActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /**
     * First launch: the privacy agreement shows; agreeing asks for device activation, whose manager has no context:
     * the start-up stopped at DisplayUtils.init (getSystemService("") is null), before the ad core's pre-init.
     */
    @Test
    public void firstLaunchShowsThePrivacyAgreementAndAgreeingAsksForActivation() {
        launch();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NullPointerException stop = assertThrows(NullPointerException.class, ShadowLooper::idleMainLooper);
        assertEquals(DeviceActivateManager.class.getName(), stop.getStackTrace()[0].getClassName());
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
