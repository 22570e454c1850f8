/*
 * Adds shared lifecycle behaviour to the app's activities. It re-injects ARouter route parameters
 * on create and on each new intent. It adds up how long the page stays in the foreground by
 * measuring each resume-to-pause interval with ServerClock. It serves every resource lookup
 * through ScreenInfo. Subclasses steer these steps through three hooks: isNeedTranslateBar,
 * fontAdaptation and initBeforeContentView.
 */
package com.syvetor.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.base.utils.StatusBarUtil;
import com.syvetor.business.crashreport.MemoryUtil;
import com.syvetor.business.utils.PageInfoStore;

import unnamed.ScreenInfo;

public class BaseActivity extends AppCompatActivity {
    /**
     * 上次onResume的时间
     */
    private long mLastResumeTime;
    /**
     * 本次进入页面到退出页面的总时长
     */
    private long mTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initBeforeContentView, so subclass setup already sees the routed
        // fields.
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        if (isNeedTranslateBar()) {
            StatusBarUtil.setTranslucent(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //需要更新intent
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastResumeTime = ServerClock.getInstance().currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause records this activity as the last page in PageInfoStore, whether or not time
        // was counted.
        PageInfoStore.getInstance().setLastPage(this);
        // A value of -1 marks that no resume interval is open; clearing it here stops onDestroy
        // from counting the same interval again.
        if (mLastResumeTime != -1L) {
            //已经走过onResume
            mTotalTime += ServerClock.getInstance().currentTimeMillis() - mLastResumeTime;
            mLastResumeTime = -1L;
        }
    }

    @Override
    protected void onDestroy() {
        // Counts the last interval only when the page is destroyed while still marked resumed,
        // that is, without a matching onPause.
        if (mLastResumeTime != -1L) {
            //没有调用过onPause
            mTotalTime += ServerClock.getInstance().currentTimeMillis() - mLastResumeTime;
        }
        // Runs before super.onDestroy so the input-method cleanup still has a live activity.
        MemoryUtil.fixInputMethodLeak(this);
        super.onDestroy();
    }

    /**
     * 取到对应activity页面已经待了多长时间了
     *
     * @return 页面时长
     */
    public int getViewTime() {
        //毫秒转换成秒
        return (int) (mTotalTime / 1000);
    }

    /**
     * For example, 12345 ms becomes the float 12.345 before it is passed to
     * NumberUtils.roundToOneDecimal; getViewTime truncates the same value to 12.
     */
    public double getViewTimeDouble() {
        //毫秒转换成秒
        return NumberUtils.roundToOneDecimal(mTotalTime * 1f / 1000);
    }

    /**
     * 是否需要沉浸式状态栏，默认需要
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * 适配字体  通知栏适配
     */
    protected boolean fontAdaptation() {
        return true;
    }

    /**
     * 设置setContentView之前的事
     */
    protected void initBeforeContentView() {

    }

    @Override
    public Resources getResources() {
        if (fontAdaptation()) {
            // getResources is hit on every resource lookup; both branches hand the framework's own
            // Resources to ScreenInfo, which returns either the adapted or the original set.
            return ScreenInfo.getInstance().adaptResources(super.getResources());
        } else {
            return ScreenInfo.getInstance().originalResources(super.getResources());
        }
    }
}
