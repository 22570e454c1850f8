/*
 * Called with the layout that fired when the user pulls down to refresh.
 */
package com.syvetor.business.view.refreshlayout;

/**
 * 下拉刷新监听
 */
public interface OnVipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
