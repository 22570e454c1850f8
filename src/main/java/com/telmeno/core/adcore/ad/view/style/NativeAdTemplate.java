/*
 * Builds a vertical LinearLayout root that holds an image view and three text views, and keeps the
 * context it was made with. setAdController fills the title, description and action texts from the
 * controller and puts the controller's ad view, if it has one, at the top. The getters hand out
 * these views, the root serves as both root view and container, and the visibility, enabled and
 * clickable switches act on the root alone.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdController;

/** The core's plain native-ad template: the media view (when the ad has one), title, description and action. */
public class NativeAdTemplate implements NativeAdRender {
    private final Context context;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView descView;
    private final TextView actionView;
    private final ImageView imageView;
    private View mediaView;

    public NativeAdTemplate(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        actionView = new TextView(context);
        root.addView(imageView);
        root.addView(titleView);
        root.addView(descView);
        root.addView(actionView);
    }

    /**
     * Each call sets the three texts and inserts the controller's ad view at index 0, above the
     * image. A second call adds another media view above the first, and a view that already has a
     * parent makes addView throw IllegalStateException.
     */
    @Override
    public void setAdController(BaseAdController<?> controller) {
        titleView.setText(controller.getTitle());
        descView.setText(controller.getDesc());
        actionView.setText(controller.getButtonText());
        mediaView = controller.getAdView();
        if (mediaView != null) {
            root.addView(mediaView, 0);
        }
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getDescView() {
        return descView;
    }

    @Override
    public TextView getActionView() {
        return actionView;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public int getStyleId() {
        return 0;
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast is unchecked: asking for any T that LinearLayout is not fails with
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) root;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getRootView() {
        return root;
    }

    /**
     * Only the root's flags change; Android does not pass them on to the child views.
     */
    @Override
    public void setEnabled(boolean enabled) {
        root.setEnabled(enabled);
    }

    @Override
    public void setClickable(boolean clickable) {
        root.setClickable(clickable);
    }
}
