/*
 * Builds a debug menu with two entries and shows it over the activity. One entry launches the ad
 * core's debug panel after asking for its permission. The other holds an editable eCPM field that
 * reads its starting value from DebugSettings and writes each change back there, where the next
 * open of the menu reads it.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.main.R;
import com.telmeno.core.debug.DebugPanelLauncher;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Opens the debug menu over a page, once its password was confirmed: the ad core's debug panel, and the eCPM that a
 * debug build reports instead of loading the launch's reward ad.
 */
public class DebugHelper {

    public static void open(Activity activity) {
        // Each addModel appends one entry, and show displays the menu once both are added.
        DebugTools.with(activity)
                .addModel(DebugModel.newDebugModel(activity, activity.getString(R.string.main_debug_ad_panel),
                        () -> new DebugPanelLauncher(activity).requestPermission()))
                .addModel(DebugModel.newDebugModel(activity, activity.getString(R.string.main_debug_settings))
                        .appendItem(new DebugModelItemEditFac().create(
                                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                                    @Override
                                    public String showTitle() {
                                        return activity.getString(R.string.main_debug_ecpm);
                                    }

                                    @Override
                                    public String defaultValue() {
                                        // Shows the stored value, or an empty string when none has
                                        // been set.
                                        return DebugSettings.getDebugEcpm();
                                    }

                                    @Override
                                    public boolean onChangeValue(Context context, String value) {
                                        DebugSettings.setDebugEcpm(value);
                                        // Stores the text as typed, with no check that it is a
                                        // number, and returns true.
                                        return true;
                                    }
                                })))
                .show();
    }
}
