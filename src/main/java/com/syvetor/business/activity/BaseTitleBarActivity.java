/*
 * Builds the standard page of a title bar above a content frame. onCreate applies the status-bar
 * colours, sets the shared layout and inflates the subclass's layoutResID() into the frame. Only
 * then does it call initView, so subclasses can look up their own views there. titleBarOptions()
 * decides whether the bar is shown and with what title.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.base.utils.StatusBarUtil;
import com.syvetor.business.R;
import com.syvetor.business.view.SuperCommonActionbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.StatusBarCompat;

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {
    protected SuperCommonActionbar titleBar;
    protected FrameLayout baseContentMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mainColor = getResources().getColor(statusBarMColor());
        int minorColor = getResources().getColor(statusBarColor());
        // When the bar is not translucent, the main colour is passed for both colours, so the
        // minor colour has no effect.
        StatusBarCompat.applyStatusBarStyle(this, isNeedTranslateBar(), mainColor, isNeedTranslateBar() ? minorColor : mainColor);
        setContentView(R.layout.activity_base_title_layout);
        // This must follow setContentView because it acts on the content views that call creates.
        StatusBarUtil.setFitsSystemWindows(this, isFitsSystemWindows());
        initBaseView();
        initView();
    }

    /**
     * 渲染基类标题bar和内容区域
     */
    private void initBaseView() {
        // The bar is looked up even when it ends up hidden, because the back-button listener below
        // is always attached to it.
        titleBar = findViewById(R.id.base_title_bar);
        TitleBarOptions titleBarOptions = titleBarOptions();
        if (titleBarOptions != null) {
            titleBar.setTitle(titleBarOptions.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation runs first; the analytics click record follows it.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        baseContentMain = findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());

        // Passing baseContentMain as the root attaches the subclass layout directly under the
        // title bar area.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    protected int backgroundColor() {
        return R.color.color_ffffff;
    }


    /**
     * 状态栏的图标和文字的颜色，只支持两种 非移动端 移动端
     */
    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }

    /**
     * toolBar的颜色
     */
    protected int statusBarColor() {
        return R.color.color_33000000;
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        // Returns silently when the title is null or the bar is not yet set up, for instance if
        // this is called before onCreate has run initBaseView.
        boolean set = title != null & titleBar != null;
        if (!set) {
            return;
        }
        titleBar.setTitle(title);
    }

    /**
     * 是否需要导航栏，返回null时隐藏标题栏
     */
    protected abstract TitleBarOptions titleBarOptions();

    /**
     * 初始化其他主要的控件，也就是标题和菜单栏以外的控件
     */
    protected abstract void initView();

    /**
     * 是否适应系统的FitsSystemWindows
     */
    protected boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * 子类内容区域的布局，加载到标题栏下方
     */
    protected abstract int layoutResID();
}
