/*
 * Collects debug models through a chained builder. On show, it builds a vertical list from each
 * model's view, wraps the list in a ScrollView and shows it in a Dialog sized to the full window.
 * The host is the given context when that is an Activity, otherwise the top activity from
 * ActivityUtils. With neither, show does nothing. Views are built anew on every show.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug panel: a window over the top activity listing its models, each a section of rows (copy, edit, switch) or
 * an entry that opens another panel.
 */
public class DebugTools {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    public DebugTools addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        // A Dialog needs an activity window, so an application context is swapped for the top
        // activity.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            list.addView(model.createView(activity));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(scrollView);
        dialog.show();
        // Set after show() so the full-window size replaces the window's default dialog size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
