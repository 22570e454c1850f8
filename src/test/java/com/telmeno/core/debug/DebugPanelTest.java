package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.DebugTools;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adservice.AdServiceStub;
import adservice.AdTestRule;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    @Rule
    public final AdTestRule ad = new AdTestRule(AdServiceStub.DATA_FILE);
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // blankj keeps the first test's app otherwise
        AdCoreConfig.preInit(app, AdCoreParams.newBuilder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The launcher's permission (name hidden: "") is in no manifest: blankj hands the panel an empty grant, then the
     * denial (an empty toast). The panel lists its six sections; the self-check section reads the manifest. The
     * device-info section reads the Android ID under a hidden settings key (""): with nothing there, NPE.
     */
    @Test
    public void launcherOpensPanelWithItsSections() {
        Settings.Secure.putString(app.getContentResolver(), "", "a1b2c3");
        new DebugPanelLauncher(activity).requestPermission();
        idle();
        assertTrue(ShadowToast.showedToast(""));
        ViewGroup sections = panel();
        assertEquals(6, sections.getChildCount());
        assertEquals(17, ((ViewGroup) sections.getChildAt(1)).getChildCount());
        assertEquals(7, ((ViewGroup) sections.getChildAt(2)).getChildCount());

        ((ViewGroup) sections.getChildAt(4)).getChildAt(0).performClick();
        ViewGroup manifest = (ViewGroup) ((ViewGroup) panel().getChildAt(0)).getChildAt(3);
        String checks = ((TextView) manifest.getChildAt(1)).getText().toString();
        assertTrue(checks.contains("declared") && !checks.contains("missing"));
    }

    /** A log switch turned on unmutes its tag, and stays on when the panel opens again and after a restart. */
    @Test
    public void logSwitchChangesAndKeepsItsValue() {
        new LogSwitchDebug(activity).showPanel();
        Switch highEcpm = switchAt(LogConfigE.HIGH_ECPM.ordinal());
        assertFalse(highEcpm.isChecked());
        highEcpm.performClick();
        assertFalse(LogConfigManager.getInstance().isMuted(LogConfigE.HIGH_ECPM.getValue()));

        AdCoreConfig.preInit(app, AdCoreParams.newBuilder().build());
        new LogSwitchDebug(activity).showPanel();
        assertTrue(switchAt(LogConfigE.HIGH_ECPM.ordinal()).isChecked());
    }

    /** The test-channel row refuses an empty or non-numeric value and takes a number. */
    @Test
    public void editRowRefusesEmptyOrNonNumericValue() {
        DebugTools.with(activity).addModel(DebugMenuBuilder.buildDebugModel(activity)).show();
        ViewGroup row = (ViewGroup) ((ViewGroup) panel().getChildAt(0)).getChildAt(3);
        TextView value = (TextView) row.getChildAt(1);
        String before = value.getText().toString();
        assertEquals(before, edit(row, ""));
        assertEquals(before, edit(row, "abc"));
        assertEquals("12", edit(row, "12"));
    }

    /** The ad-test row loads the position typed through AdWorker, shows the ad and lists its info. */
    @Test
    public void adTestRowLoadsAndShowsAd() {
        new DebugPanel(activity).show2();
        ViewGroup items = (ViewGroup) panel().getChildAt(0);
        edit((ViewGroup) items.getChildAt(3), "pos-reward");
        TextView adInfo = (TextView) ((ViewGroup) items.getChildAt(4)).getChildAt(1);
        for (int i = 0; i < 250 && adInfo.getText().length() == 0; i++) {
            idle();
            sleep();
        }
        assertTrue(adInfo.getText().toString(), adInfo.getText().toString().contains("12.5"));
        idle();
        assertEquals(1, ServiceManager.getService(ISdkConfigService.class).getAdShowTimes(app));
    }

    /**
     * The ad test of a position the service doesn't know: the failure's toast (its text and the service's message are
     * hidden: "") shows, the ad-info row shows nothing loaded, and the panel stays.
     */
    @Test
    public void adTestOfUnknownPositionShowsTheFailure() {
        new DebugPanel(activity).show2();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) panel().getChildAt(0);
        edit((ViewGroup) items.getChildAt(3), "pos-unknown");
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            idle();
            sleep();
        }
        assertTrue(ShadowToast.showedToast(""));
        assertEquals("", ((TextView) ((ViewGroup) items.getChildAt(4)).getChildAt(1)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    private ViewGroup panel() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private Switch switchAt(int index) {
        ViewGroup items = (ViewGroup) panel().getChildAt(0);
        return (Switch) ((ViewGroup) items.getChildAt(index + 1)).getChildAt(1);
    }

    /** Types a value in the row's edit dialog and confirms it; returns the value the row then shows. */
    private String edit(ViewGroup row, String text) {
        ((Button) row.getChildAt(2)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
