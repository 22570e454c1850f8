/*
 * Opens the debug entry through MainServiceImpl.showPackageInfo on a plain activity and works its
 * password dialog. A wrong entry keeps the dialog open and empties the field. The password from
 * the string resources closes it and opens a menu. That menu's first section starts with the ad
 * panel entry.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MainServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    /** The page's debug entry (IMainService.showPackageInfo) asks for the password; a wrong one is cleared. */
    @Test
    public void debugMenuAsksItsPasswordAndOpensOnTheRightOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MainServiceImpl().showPackageInfo(activity);
        // This runs whatever the service posted, so the password dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog passwordDialog = ShadowDialog.getLatestDialog();
        EditText input = passwordDialog.findViewById(R.id.main_dialog_password);

        input.setText("wrong");
        passwordDialog.findViewById(R.id.main_dialog_button).performClick();
        assertTrue(passwordDialog.isShowing());
        assertEquals("", input.getText().toString());

        input.setText(activity.getString(R.string.main_debug_password));
        passwordDialog.findViewById(R.id.main_dialog_button).performClick();
        assertFalse(passwordDialog.isShowing());
        // The menu's views are reached by position: content's first child, then its first child as
        // the section list, then the first section's first entry. Any change to the layout's
        // nesting shifts these indexes.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup sections = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        TextView adPanelEntry = (TextView) ((ViewGroup) sections.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.main_debug_ad_panel), adPanelEntry.getText().toString());
    }
}
