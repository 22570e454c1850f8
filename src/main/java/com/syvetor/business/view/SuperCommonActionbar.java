/*
 * Lays out a back icon and a title text in a horizontal row, centered vertically. It sets no click
 * handling itself, so the owner wires the back action through getBackButton and sets the text with
 * setTitle.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * The common title bar: a back button and a title.
 */
public class SuperCommonActionbar extends LinearLayout {
    private final ImageView backButton;
    private final TextView titleView;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Made and added before the title, so the icon sits at the start of the row.
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.business_common_back_icon);
        titleView = new TextView(context);
        addView(backButton);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Exposes the view so that the host can attach its own listener or hide it.
     */
    public ImageView getBackButton() {
        return backButton;
    }
}
