/*
 * Starts SettingActivity with the bean as a Serializable extra, which the page reads back under
 * EXTRA_SETTING.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/** Opens the core's settings page with the entries the bean asks for. */
public class SettingLauncher {

    public static void launch(Context context, SettingBean bean) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(SettingActivity.EXTRA_SETTING, bean);
        // A context that is not an activity, such as the application, has no task to start into;
        // without FLAG_ACTIVITY_NEW_TASK startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
