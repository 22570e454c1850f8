/*
 * Refresh layout that creates and hosts its own RecyclerView and hands list features to a
 * BaseQuickAdapter: pull-down refresh stays with the SmartRefreshLayout, while load-more, the
 * empty view and the no-more-data view are run by the adapter. XML attributes pick the layout
 * manager, whether a no-more view and an auto-coloured empty view are built, and the
 * header/footer-with-empty flags. These are kept in fields and applied when setAdapter is called,
 * so setters called earlier take effect then. onFinishInflate adds the RecyclerView and a hidden
 * footer, so setAdapter and getRecyclerView need inflation done first.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {
    /**
     * Values of the layout_manager XML attribute; 0, the linear manager, is the default.
     */
    private static final int GRID_LAYOUT_MANAGER = 1;
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean isEnableRefresh = true;
    /**
     * Adapter load-more flag, kept so setAdapter can apply it when the adapter arrives later.
     */
    private boolean isEnableLoadMore = true;
    /**
     * Passed to setHeaderFooterEmpty so the adapter shows its header or footer together with the
     * empty view.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private VipgiftLoadMoreView loadMoreDataView;
    private EmptyView emptyView;


    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The layout's own pull-up load-more is turned off because the adapter drives load-more;
        // setOutsideEnableLoadMore turns the layout's version back on.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Without attributes, as when built in code, no empty view, no-more view or layout manager
        // is created here; mLayoutManager stays null until setLayoutManager is called.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int recyclerViewType = attributes.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isNoMoreViewEnable = attributes.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isEmptyViewEnable = attributes.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = attributes.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = attributes.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHint = attributes.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            // Recycled only after every value has been read; the TypedArray must not be used after
            // this.
            attributes.recycle();
            if (isNoMoreViewEnable) {
                // A missing or empty hint attribute falls back to the value from StringDecoder.
                if (noMoreHint == null || TextUtils.isEmpty(noMoreHint)) {
                    noMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new VipgiftLoadMoreView();
                loadMoreDataView.setNoMoreDataText(noMoreHint);
            }
            if (isEmptyViewEnable) {
                // Retry on the empty view goes through showLoadingRefresh, which shows loading and
                // calls the refresh listener; the tracking call records the click for analytics.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            switch (recyclerViewType) {
                case LINEAR_LAYOUT_MANAGER:
                    mLayoutManager = new LinearLayoutManager(getContext());
                    break;
                case GRID_LAYOUT_MANAGER:
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The list is created in code rather than taken from the XML children, sized to fill this
        // layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll reporting runs only when a callback is set and the manager is a
                // LinearLayoutManager, which includes GridLayoutManager as a subclass.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // While item 0 is visible and its top lies within a third of the screen
                        // height, the list counts as at the top and onEmpty is sent; e.g. on a
                        // 1920 px screen, item 0 scrolled up by 500 px still counts, since 500 <
                        // 640.
                        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                            View itemView = layoutManager.findViewByPosition(0);
                            if (itemView != null && Math.abs(itemView.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.onEmpty();
                            } else {
                                dispatchUpdate(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchUpdate(dy, updateFlowNumCallback);
                        }
                    }
                }

            }

            private void dispatchUpdate(int dy, UpdateFlowNumCallback callback) {
                // Upward scroll, negative dy, reports only onScrollUp; a dy of 0 takes the
                // downward branch.
                if (dy < 0) {
                    callback.onScrollUp();
                } else {
                    // Reads the adapter's data, so this path relies on setAdapter having been
                    // called; an empty list reports onEmpty.
                    int itemCount = adapter.getData().size();
                    if (itemCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // Converts the 0-based first visible position to 1-based and caps it
                            // at the data size; e.g. index 9 with 10 items gives 10 of 10, and
                            // NO_POSITION (-1) becomes 0 and is dropped by the check below.
                            int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                            firstItem = Math.min(firstItem, itemCount);
                            if (firstItem > 0) {
                                callback.onPositionChanged(firstItem, itemCount);
                            }
                        }
                    } else {
                        callback.onEmpty();
                    }
                }
            }
        });
        // The RecyclerView is added before super.onFinishInflate so the library's inflate handling
        // finds it among the children; the hidden footer is set afterwards.
        addView(recyclerView);
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    private UpdateFlowNumCallback updateFlowNumCallback;

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before inflation only the field is set and onFinishInflate applies it; afterwards the
     * adapter is bound again so it attaches to the list under the new manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        //防止setAdapter前设置监听无效
        if (adapter != null) {
            // Only the adapter's load-more hook is set; until an adapter exists the listener is
            // just stored, and setAdapter calls this method again to install it.
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        // Wraps the caller's listener so the empty view shows loading before every refresh
        // callback; the base class stores the wrapper, so showLoadingRefresh also runs through it.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout smartRefreshLayout) {
                showLoading();
                listener.onRefresh(smartRefreshLayout);

            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            // The adapter's load-more request, fired near the end of the list per the pre-load
            // count set in setAdapter, is forwarded with this view as argument.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }

    }

    @Override
    public boolean autoRefresh() {
        // Shows the empty view's loading state before the header refresh starts.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Ends the header refresh and also hides the empty view's loading state.
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more, not the layout's; finishOutsideLoadMore ends the layout's
        // own one.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        // Applies the stored settings before attaching; the field is assigned first because the
        // load-more registration below only installs the listener once an adapter is present.
        // Needs the list created by onFinishInflate.
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);

        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }

        if (emptyView != null) {
            setEmptyView(emptyView);
        }

        if (loadMoreDataView != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
        // The adapter asks for more data once the list comes within 3 items of its end.
        adapter.setPreLoadNumber(3);

        recyclerView.setAdapter(adapter);

    }

    public void setHeaderAndEmptyEnable(boolean headerAndEmptyEnable) {
        isHeadAndEmptyEnable = headerAndEmptyEnable;
        if (adapter != null) {
            // Changes only the header flag on the adapter; setFootAndEmptyEnable resends both
            // flags.
            adapter.setHeaderAndEmpty(headerAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(VipgiftLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 没有更多
     */
    public void showNoMoreData() {
        if (adapter != null) {
            // Puts the adapter's load-more view into its no-more-data state; before setAdapter
            // this does nothing.
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String hint) {
        // The failure text is set on the load-more view first so the failed state below shows it.
        if (loadMoreDataView != null) {
            loadMoreDataView.setFailPromptText(hint);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        // Stores the flag and passes it to the layout; unlike setEnableLoadMore this controls the
        // layout's own gesture.
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        // Controls only the adapter's load-more; stored so setAdapter applies it if the adapter
        // comes later.
        this.isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        // Turns the layout's own pull-up load-more on or off, separately from the adapter's.
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void showLoadingRefresh() {
        // Used by the empty view's retry button: shows loading, then runs the stored refresh
        // listener, which after setOnVipgiftRefreshListener is the wrapper that also shows
        // loading.
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(VipgiftRefreshRecyclerView.this);
        }
    }

    public void showErrorPage(String errorMsg) {
        if (emptyView != null) {
            // Switches the empty view to its error state.
            emptyView.showError();
        }
    }

    /**
     * Receives scroll reports: onPositionChanged with a 1-based position and the data count,
     * onEmpty when the list is near the top or has no data, onScrollUp on upward scroll.
     */
    public interface UpdateFlowNumCallback {
        void onPositionChanged(int position, int itemCount);

        void onEmpty();

        void onScrollUp();
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator() {
        // Zeroes every duration on the current animator and, for SimpleItemAnimator, turns off
        // change animations so item updates do not cross-fade; openDefaultAnimator replaces it
        // with a fresh default animator.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
