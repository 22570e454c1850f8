package com.syvetor.main.debug;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.base.utils.AppInfoUtils;

/** The debug entry that pages show: the app's version. */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(AppInfoUtils.getVersionName(context, context.getPackageName())
                + " (" + AppInfoUtils.getVersionCode(context, context.getPackageName()) + ")");
    }
}
