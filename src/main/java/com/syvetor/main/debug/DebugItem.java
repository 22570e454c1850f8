package com.syvetor.main.debug;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.base.utils.AppUtils2;

/** The debug entry that pages show: the app's version. */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(AppUtils2.getVersionName(context, context.getPackageName())
                + " (" + AppUtils2.getVersionCode(context, context.getPackageName()) + ")");
    }
}
