package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.RefreshComponent;
import unnamed.RefreshKernelHandle;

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
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void a(RefreshKernelHandle refreshLayout, int offset, int height) {
        RefreshComponent header = this.j;
        if (header == null) {
            return;
        }
        float percent = (height + offset) * 1.0F / offset;
        float floorRate = c;
        if (percent != floorRate && this.i == 0) {
            this.i = offset;
            this.j = null;
            refreshLayout.a().setHeaderMaxDragRate(floorRate);
            this.j = header;
        }


        if (this.k == null && header.d() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) header.c().getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            header.c().setLayoutParams(lp);
            setTranslationY(-(getMeasuredHeight() - bottomOffset));
        }

        this.i = offset;
        this.k = refreshLayout;

        refreshLayout.b(h);
        refreshLayout.a(this, !g);
        header.a(refreshLayout, offset, height);
    }

    @Override
    protected void a(int spinner) {
        RefreshComponent header = this.j;
        if (this.a != spinner && header != null) {
            this.a = spinner;
            switch (header.d()) {
                case Translate:
                    int translationY = spinner - (getMeasuredHeight() - bottomOffset);
                    if (translationY > 0) {
                        translationY = 0;
                    }
                    setTranslationY(translationY > getMeasuredHeight() - bottomOffset ? getMeasuredHeight() - bottomOffset : translationY);
                    break;

                case Scale:
                    View contentView = header.c();
                    int max = Math.max(0, spinner);
                    contentView.layout(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getTop() + max);
                    break;
            }
        }
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public boolean isTwoLevelEnabled(){
        return f;
    }

    public float getDragRate(){
        return d;
    }


}
