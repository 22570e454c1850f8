/*
 * Inflates a layout that holds a loading view and an error view, and switches between them.
 * showLoading and showError each hide the other view, so after either call only one of the two
 * shows.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.View;

import com.syvetor.business.R;

/**
 * 默认空页面：加载中显示进度，失败时显示可点击重试的错误页
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        // Inflates into this frame; the two findViewById calls below rely on both ids being in
        // that layout.
        inflate(context, R.layout.view_simple_empty, this);
        loadingView = findViewById(R.id.empty_loading_view);
        errorView = findViewById(R.id.empty_error_view);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Leaves the error view as it is.
        loadingView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
