package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer over a web page that holds the feed ads' banners; the page tells where each banner goes.
 */
public class FeedAdContainerView extends FrameLayout {

    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a banner to this layer, as wide as given (the layer's width when 0), hidden until it is placed.
     */
    public void attachBanner(int width, ViewGroup banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        banner.setVisibility(View.INVISIBLE);
        addView(banner, params);
    }

    /**
     * Moves a banner to (x, y) in window coordinates; it shows while the page and the view tree both show it.
     */
    public void placeBanner(ViewGroup banner, int x, int y, boolean pageVisible, boolean treeVisible) {
        if (banner.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        LayoutParams params = (LayoutParams) banner.getLayoutParams();
        params.leftMargin = x - location[0];
        params.topMargin = y - location[1];
        banner.setLayoutParams(params);
        boolean shown = pageVisible && treeVisible;
        banner.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a banner off the page: back to the layer's origin, hidden. The layer stays shown while the page
     * shows (pageVisible), for the page's other banners, and hides with the page otherwise.
     */
    public void resetBanner(ViewGroup banner, boolean pageVisible) {
        if (banner == null || banner.getParent() != this) {
            return;
        }
        LayoutParams params = (LayoutParams) banner.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        banner.setLayoutParams(params);
        banner.setVisibility(View.INVISIBLE);
        setVisibility(pageVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
