/*
 * Called with the layout that fired when the user pulls up to load more.
 */
package com.syvetor.business.view.refreshlayout;

/**
 * 上拉加载更多监听
 */
public interface OnVipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
