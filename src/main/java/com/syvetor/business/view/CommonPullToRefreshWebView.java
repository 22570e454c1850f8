/*
 * Wraps a BaseWebView, made in the constructor, as the refresh content of VipgiftRefreshLayout.
 * Callers reach the page through getRefreshableView and end the refresh animation with
 * onRefreshComplete.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * A web view (BaseWebView) inside a pull-to-refresh layout.
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private final BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        setRefreshContent(webView);
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    /**
     * Returns a new two-element array, x then y in screen pixels, filled in by the web view.
     */
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        webView.getLocationOnScreen(location);
        return location;
    }
}
