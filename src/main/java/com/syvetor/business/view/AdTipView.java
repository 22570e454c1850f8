/*
 * Builds a vertical stack of three text rows and adds it across the top of the activity's content
 * frame in the constructor, full width and as tall as its text. setTexts fills the rows
 * afterwards. destroy detaches the view from whatever parent holds it, so it can be called even
 * when the view was never attached.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip (title, content, description) laid over the page while the page's ad plays; destroy() takes it off.
 */
public class AdTipView extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView describeView;

    public AdTipView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        titleView = new TextView(activity);
        contentView = new TextView(activity);
        describeView = new TextView(activity);
        addView(titleView);
        addView(contentView);
        addView(describeView);
        // content is the activity's root content frame; when it is null the tip is built but never
        // shown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setTexts(String title, String content, String describe) {
        titleView.setText(title);
        contentView.setText(content);
        describeView.setText(describe);
    }

    public void destroy() {
        // Checked so that a second destroy, or one after the constructor found no content frame,
        // does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
