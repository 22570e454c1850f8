/*
 * Holds back Runnables while interception is on and later runs them in one batch. interceptRun
 * forwards to whichever checker AppPrefs currently returns, which need not be this instance, and
 * check queues the task and returns true only while mIsIntercept is set. Calling
 * setIsIntercept(false) runs the queued tasks that are still reachable and then empties the queue.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RunInterceptor;

/**
 * @Description: 广告sdk界面启动处理
 * 1. 广告sdk拉起页面时添加拦截
 * 2. 拦截期间的拉起页面，集中缓存
 */

public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {
    /**
     * Weak references, so a queued task that nothing else holds can be collected and is then
     * skipped on replay; the list is created on the first add.
     */
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;
    private boolean mIsIntercept = false;

    //交给当前注册的检测器处理
    @Override
    public boolean interceptRun(Runnable runnable) {
        RunInterceptor interceptor = AppPrefs.getInstance().getCallback();
        if (interceptor != null && interceptor instanceof ADSdkPageLaunchChecker){
            return ((ADSdkPageLaunchChecker) interceptor).check(runnable);
        }
        return false;
    }

    //关闭拦截时执行缓存的任务
    public void setIsIntercept(boolean isIntercept) {
        this.mIsIntercept = isIntercept;
        if (!isIntercept){
            run();
        }
    }

    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            add(runnable);
        }
        return mIsIntercept;

    }

    private void add(Runnable runnable) {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<>(runnable));
        }
    }

    private void run() {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) return;
            for (WeakReference<Runnable> weakReference : mAdSdkPageLauncherCache) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().run();
                }
            }
            // Cleared after the loop, so each queued task runs at most once; all tasks run while
            // the lock on this is held.
            mAdSdkPageLauncherCache.clear();
        }
    }
}
