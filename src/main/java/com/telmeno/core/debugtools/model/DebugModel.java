/*
 * A panel section: a bold title followed by its rows. createView asks each appended item for its
 * own view, in append order. When an onClick runnable is given, tapping the title runs it, which
 * is how a section opens another panel. The Context passed to the factories is not kept; views use
 * the context given to createView.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** One section of the debug panel: a title and its rows, or a title that opens another panel when tapped. */
public class DebugModel {
    private final String title;
    private final Runnable onClick;
    /**
     * Rows in append order. A model with none shows only its title.
     */
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(title, onClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public View createView(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // The padding values are raw pixels, not dp.
        titleView.setPadding(24, 24, 24, 8);
        if (onClick != null) {
            titleView.setOnClickListener(v -> onClick.run());
        }
        section.addView(titleView);
        for (DebugModelItem item : items) {
            section.addView(item.createView(context));
        }
        return section;
    }
}
