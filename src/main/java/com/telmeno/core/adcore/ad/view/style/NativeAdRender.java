/*
 * Lists the views and switches a native-ad template exposes, and the setAdController call that
 * fills it from an ad's controller; NativeAdTemplate is the core's implementation.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdController;

/** A template that shows a native ad's material: the views a loader's wrapper fills and registers. */
public interface NativeAdRender {
    TextView getTitleView();

    TextView getDescView();

    TextView getActionView();

    /**
     * Icon, logo and close views may be null: NativeAdTemplate returns null for all three.
     */
    ImageView getIconView();

    ImageView getImageView();

    ImageView getLogoView();

    View getMediaView();

    View getCloseView();

    int getStyleId();

    void setVisible(boolean visible);

    <T extends ViewGroup> T getContainer();

    Context getContext();

    ViewGroup getRootView();

    void setEnabled(boolean enabled);

    void setClickable(boolean clickable);

    void setAdController(BaseAdController<?> controller);
}
