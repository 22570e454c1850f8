/*
 * A SmartRefreshLayout header that inflates a group of animator views (arrow, progress and status
 * text) plus a separate second-floor preview view. It switches their visibility on every refresh
 * state change. Two flags set from outside steer the result. previewSecondFloor makes the pull and
 * release states show only the preview view. showArrow chooses between the arrow and the progress
 * view in the release states. In this document the two-level refresh layout owns this header and
 * sets both flags.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class VipgiftRefreshStyleTwoLevelHeaderView extends SimpleComponent implements RefreshHeader {

    private TextView statusText;

    private View animatorView;

    private View secondFloorView;

    private View arrowView;

    private View progressView;

    /**
     * 是否为二楼状态
     */
    private boolean previewSecondFloor;

    private boolean showArrow;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must be found here, before any state callback, because onStateChanged and
        // setPreviewSecondFloor use them without null checks.
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);

        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The preview view is hidden on every state change and shown again only by branches that
        // ask for it, so it disappears as soon as the state leaves the preview-aware cases.
        secondFloorView.setVisibility(View.GONE);
        switch (newState) {
            case None:
                // In the idle state the animator group is hidden either way; only the preview flag
                // decides whether the second-floor view returns.
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    animatorView.setVisibility(View.GONE);
                }
                break;

            //下拉状态
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;

            //松开刷新状态
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // With showArrow on, the arrow replaces the progress view while
                    // release-to-refresh is active; with it off, the progress view stays as it was
                    // during pull-down.
                    if (showArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;

            //松开进入二楼状态
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // When showArrow is off, the status text and the arrow and progress visibility
                    // are left as the previous state set them; only the animator group is made
                    // visible.
                    if (showArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;

            //刷新中及释放刷新状态
            case Refreshing:
            // These two states ignore previewSecondFloor, so the preview view stays hidden from
            // the first line of this method even while previewing.
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;

            // Loading keeps whatever status text was shown before and only shows the progress
            // view.
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;

            // Any other state, such as TwoLevel or PullDownCanceled, ends up with only the preview
            // view hidden.
            default:
                break;
        }
    }

    /**
     * The flag is read only in the ReleaseToRefresh and ReleaseToTwoLevel branches, so a change
     * shows on the next such state.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        // Turning preview on shows the preview view at once. Turning it off changes nothing
        // visible until the next state change hides the view.
        if (previewSecondFloor) {
            animatorView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        this.previewSecondFloor = previewSecondFloor;
    }
}
