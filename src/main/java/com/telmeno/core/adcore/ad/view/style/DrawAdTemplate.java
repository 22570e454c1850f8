package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/** A draw (video feed) ad's template for the caller's container, whose action button takes the caller's colours. */
public class DrawAdTemplate extends NativeAdTemplate {

    public DrawAdTemplate(Context context, ViewGroup container) {
        super(context);
    }

    /** The action button's background: a gradient of the colours. */
    public void setActionColors(int[] colors) {
        getActionView().setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setActionTextColor(int textColor) {
        getActionView().setTextColor(textColor);
    }
}
