/*
 * Extends the library's two-level header so that a translate-style inner header keeps bottomOffset
 * pixels visible instead of hiding fully above the content. onInitialized runs when the refresh
 * kernel attaches. It pushes a max drag rate to the layout, bottom-aligns the inner header on
 * first attach, and requests floor duration and touch handling. moveSpinner then repositions or
 * resizes the inner header on every spinner change. setBottomOffset has to be called before the
 * header is attached, or the first translation uses zero.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.TwoLevelHeader;

/**
 * 二楼头部容器，平移时按底部偏移量计算位置
 */

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {

    private int bottomOffset;

    public VipgiftTwoLevelHeaderContent(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is accepted but not passed on.
        super(context, attrs);
    }

    @Override
    public void onInitialized(RefreshKernel refreshLayout, int offset, int height) {
        RefreshComponent header = this.mRefreshHeader;
        if (header == null) {
            return;
        }
        // Ratio of total header extent to offset: with offset 200 and height 140 it is 340 / 200 =
        // 1.7. If it differs from mMaxRate and no header height is recorded yet, mMaxRate is
        // pushed to the layout as the max drag rate.
        float percent = (height + offset) * 1.0F / offset;
        float floorRate = mMaxRate;
        if (percent != floorRate && this.mHeaderHeight == 0) {
            this.mHeaderHeight = offset;
            // The inner header is detached during the call so that any re-entrant onInitialized
            // reached from setHeaderMaxDragRate stops at the null check above.
            this.mRefreshHeader = null;
            refreshLayout.getRefreshLayout().setHeaderMaxDragRate(floorRate);
            this.mRefreshHeader = header;
        }


        // Only on the first attach, with the kernel not yet stored: a translate-style header is
        // pinned to the bottom and the container is shifted up by its height minus bottomOffset.
        if (this.mRefreshKernel == null && header.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) header.getView().getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            header.getView().setLayoutParams(lp);
            setTranslationY(-(getMeasuredHeight() - bottomOffset));
        }

        this.mHeaderHeight = offset;
        this.mRefreshKernel = refreshLayout;

        refreshLayout.requestFloorDuration(mFloorDuration);
        refreshLayout.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        header.onInitialized(refreshLayout, offset, height);
    }

    @Override
    protected void moveSpinner(int spinner) {
        RefreshComponent header = this.mRefreshHeader;
        // An unchanged spinner value is skipped, so repeated calls with the same offset do no
        // layout work.
        if (this.mSpinner != spinner && header != null) {
            this.mSpinner = spinner;
            if (header.getSpinnerStyle() == SpinnerStyle.Translate) {
                    // The translation is the spinner minus the hidden part, capped at 0. With
                    // height 300 and offset 50, spinner 100 gives -150, and spinner 300 gives 50,
                    // which is clamped to 0.
                    int translationY = spinner - (getMeasuredHeight() - bottomOffset);
                    if (translationY > 0) {
                        translationY = 0;
                    }
                    setTranslationY(translationY > getMeasuredHeight() - bottomOffset ? getMeasuredHeight() - bottomOffset : translationY);

            } else if (header.getSpinnerStyle() == SpinnerStyle.Scale) {
                    View contentView = header.getView();
                    // Scale style instead resizes the inner header view to the spinner height,
                    // treating a negative spinner as 0.
                    int max = Math.max(0, spinner);
                    contentView.layout(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getTop() + max);
            }
        }
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public boolean isTwoLevelEnabled(){
        return mEnableTwoLevel;
    }

    /**
     * Returns the floor rate, not the max drag rate used in onInitialized.
     */
    public float getDragRate(){
        return mFloorRate;
    }


}
