package com.syvetor.business.view.refreshlayout;

/**
 * 上下拉监听
 */
public interface VipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
