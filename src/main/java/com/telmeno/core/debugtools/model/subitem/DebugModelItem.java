package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of a debug panel section. */
public abstract class DebugModelItem {

    public abstract View createView(Context context);

    /** A row: its title above the views given. */
    static LinearLayout row(Context context, String title, View... views) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 8, 24, 8);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        row.addView(titleView);
        for (View view : views) {
            row.addView(view);
        }
        return row;
    }
}
