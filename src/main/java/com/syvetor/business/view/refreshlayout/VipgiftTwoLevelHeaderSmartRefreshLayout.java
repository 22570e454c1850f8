/*
 * A pull-to-refresh layout that builds its own two-level ("second floor") header. The header holds
 * a full-size background image and a VipgiftRefreshStyleTwoLevelHeaderView as the inner header.
 * Sizing and wiring run in a posted runnable so the measured size is usually known. A
 * multi-listener forwards header movement and the TwoLevel state to an optional
 * HeaderMovingListener, closes the second floor 1.5 seconds after it opens, and clears the preview
 * flag on cancel, release and finish. previewSecondFloor plays an automatic pull that teases the
 * second floor and then retracts. The isPreviewSecondFloor field is shared by these paths and
 * mirrored into the inner header.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import unnamed.StatusBarUtils;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;

    private VipgiftTwoLevelHeaderContent twoLevelHeaderContent;

    private ImageView bgImageView;

    private String lastBackgroundUrl;

    private boolean isPreviewSecondFloor;

    private VipgiftTwoLevelHeaderSmartRefreshLayout.HeaderMovingListener onTwoLevelMultiPurposeListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is accepted but not passed to the superclass.
        super(context, attrs);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);
        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        twoLevelHeaderContent.addView(bgImageView);
        // Posted so it runs after the view is attached and likely measured; each dimension still
        // has a screen-size fallback.
        post(() -> {
            // The smaller side is used as width and the larger as height, so orientation does not
            // swap them. A non-positive value falls back to the screen size, with the height
            // reduced by the main tab height.
            int contentViewWidth = Math.min(VipgiftTwoLevelHeaderSmartRefreshLayout.this.getMeasuredWidth(), VipgiftTwoLevelHeaderSmartRefreshLayout.this.getMeasuredHeight());
            int contentViewHeight = Math.max(VipgiftTwoLevelHeaderSmartRefreshLayout.this.getMeasuredWidth(), VipgiftTwoLevelHeaderSmartRefreshLayout.this.getMeasuredHeight());
            int screenWidth = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            int screenHeight = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            if (contentViewWidth <= 0) {
                contentViewWidth = screenWidth;
            }
            if (contentViewHeight <= 0) {
                contentViewHeight = screenHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            }
            // The floor height is 132/667 of the content height; for example, a height of 1334
            // gives 264 px.
            int floorRageHeight = (contentViewHeight * 132) / 667;
            // Top padding becomes the bottom offset, so that strip of the second-floor header
            // stays visible above the content.
            twoLevelHeaderContent.setBottomOffset(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, contentViewWidth, floorRageHeight);

            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRate(1.7f);
            setDragRate(0.8f);

            //下拉高度
            setHeaderHeight(SmartUtil.px2dp(floorRageHeight - getPaddingTop()));
            // The content is configured fully before it is installed, since installing it triggers
            // its onInitialized.
            setRefreshHeader(twoLevelHeaderContent);

            // 设置弹回动画持续时间
            setReboundDuration(500);

            // A later setOnMultiListener call from outside would replace this listener, and with
            // it the preview reset and auto-close logic; outside code should use
            // setOnHeaderMovingListener instead.
            setOnMultiListener(new SimpleMultiListener() {

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    // Logs every state change, with the new state appended.
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor && twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            break;

                        case ReleaseToTwoLevel:
                            //监听时机：拖动到释放高度
                            if (isPreviewSecondFloor) {
                                return;
                            }

                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            break;

                        case ReleaseToRefresh:
                            if (isPreviewSecondFloor) {
                                return;
                            }
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            break;

                        // A cancelled pull ends any running preview so the inner header returns to
                        // its normal views.
                        case PullDownCanceled:
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            break;

                        case RefreshReleased:
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            // The preview flag is cleared on every refresh release, whether or not
                            // two-level mode is enabled.
                            setPreviewSecondFloor(false);
                            break;

                        case TwoLevel:
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                // 暂不处理
                            }
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }

                            // The second floor closes by itself 1.5 s after it opens, using the
                            // zero-duration close in finishTwoLevel.
                            postDelayed(this::runFinishTwoLevel, 1500);
                            break;

                        case TwoLevelFinish:
                            setPreviewSecondFloor(false);
                            break;

                        default:
                            break;
                    }
                }

                private void runFinishTwoLevel() {
                    finishTwoLevel();
                }
            });

        });

    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    private void setPreviewSecondFloor(boolean isPreviewSecondFloor) {
        this.isPreviewSecondFloor = isPreviewSecondFloor;
        refreshHeader.setPreviewSecondFloor(isPreviewSecondFloor);
    }

    /**
     * 设置二楼背景大图
     */
    public void setBackgroundUrl(String backgroundUrl) {
        // Null is normalised, so after any call here setEnableTwoLevel will reload this URL.
        this.lastBackgroundUrl = backgroundUrl == null ? "" : backgroundUrl;
        if (bgImageView == null) {
            return;
        }

        // A failed load shows the default background in place of the requested image.
        Glide.with(getContext())
                .load(lastBackgroundUrl)
                .priority(Priority.IMMEDIATE)
                .error(R.drawable.business_two_level_defalut_background)
                .into(bgImageView);
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isTwoLevelEnabled();
    }

    /**
     * Enabling reloads the last background URL if one was ever set; disabling puts back the
     * default image. Either way the inner header's arrow follows the flag.
     */
    public void setEnableTwoLevel(boolean isEnableTwoLevel) {
        if (isEnableTwoLevel) {
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(isEnableTwoLevel);
        refreshHeader.setShowArrow(isEnableTwoLevel);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        // The layout's floor duration is zeroed so the close happens without the floor animation.
        // Afterwards it is set to 1000, not the 500 requested by the header content.
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    /**
     * 设置头部监听接口
     */
    public void setOnHeaderMovingListener(VipgiftTwoLevelHeaderSmartRefreshLayout.HeaderMovingListener multiPurposeListener) {
        this.onTwoLevelMultiPurposeListener = multiPurposeListener;
    }

    public void previewSecondFloor() {
        // Runs only from the idle state with refresh enabled. The vice state is marked Refreshing,
        // and the posted runnable checks that it is still Refreshing, so an intervening change
        // cancels the preview.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {

            Runnable runnable = () -> {
                if (getRefreshHeader() == null) {
                    return;
                }
                if (mViceState != RefreshState.Refreshing) {
                    return;
                }

                // Any running rebound is cancelled so it does not fight the preview animation.
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }

                if (isPreviewSecondFloor) {
                    return;
                }

                setPreviewSecondFloor(true);
                // The touch X is set to the middle of the width, as if a pull had started there.
                mLastTouchX = getMeasuredWidth() / 2f;

                // Entering PullDownToRefresh with the preview flag already set makes the inner
                // header show only the second-floor view.
                mKernel.setState(RefreshState.PullDownToRefresh);

                // Target spinner is 1.8 × header height plus the status bar height. For example, a
                // 220 px header and a 66 px status bar give 462 px, reached over 2 s with
                // deceleration.
                reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8f + StatusBarUtils.getStatusBarHeight(getResources())));
                reboundAnimator.setDuration(2000);
                reboundAnimator.setInterpolator(new DecelerateInterpolator());
                reboundAnimator.addUpdateListener(animation -> {
                    if (mHandler == null || getRefreshHeader() == null || mKernel == null) {
                        return;
                    }
                    // Moves are reported as dragging, so the layout's state follows the spinner as
                    // it would during a finger pull.
                    mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
                });
                reboundAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The field is cleared so a later preview or rebound does not cancel an
                        // animator that has already ended.
                        reboundAnimator = null;
                        if (mHandler != null) {
                            mHandler.postDelayed(this::restoreSpinner, 2000);
                        }
                    }

                    private void restoreSpinner() {
                        // The preview retracts after its 2 s hold only if it is still active and
                        // the state reached ReleaseToTwoLevel; otherwise the spinner is left where
                        // it is.
                        if (isPreviewSecondFloor && mState == RefreshState.ReleaseToTwoLevel) {
                            // The state is reset to None directly before the spinner animates back
                            // to 0 with the layout's rebound interpolator and duration.
                            mState = RefreshState.None;
                            VipgiftTwoLevelHeaderSmartRefreshLayout.this.animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                            setPreviewSecondFloor(false);
                        }
                    }

                });
                reboundAnimator.start();
            };

            setViceState(RefreshState.Refreshing);
            VipgiftTwoLevelHeaderSmartRefreshLayout.this.post(runnable);
        }
    }

    /**
     * Callbacks from the built-in multi-listener: onHeaderMoving receives the pixel offset on
     * every header move, and onTwoLevel fires each time the TwoLevel state is entered.
     */
    public interface HeaderMovingListener {
        void onHeaderMoving(int offset);

        void onTwoLevel();
    }

}
