package com.syvetor.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringFog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CocosMainPageReadyEvent;
import unnamed.LaunchStatusEvent;
import unnamed.RewardAdStatusEvent;

/**
 * The main screen, started by LaunchActivity once the launch is done: the game page (GameFragment). A scheme handed
 * over (a deep link or a notification's payload) is routed on; the end of the launch's reward-ad preload arrives as a
 * RewardAdStatusEvent, the main page's readiness as the sticky CocosMainPageReadyEvent, and a page's or the game's
 * question about the launch as a LaunchStatusEvent.
 */
public class MainActivity extends BaseActivity {
    boolean rewardAdReady;
    private boolean mainPageReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameFragment()).commitNow();
        }
        // the extra that LaunchActivity puts the scheme under
        String scheme = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            ARouter.getInstance().build(Uri.parse(scheme)).navigation(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardAdStatus(RewardAdStatusEvent event) {
        rewardAdReady = event.state;
    }

    // a page or the game asks whether the launch is done: it is once the main page has said it is ready
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatus(LaunchStatusEvent event) {
        event.handler.complete(String.valueOf(mainPageReady));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    public void onMainPageReady(CocosMainPageReadyEvent event) {
        mainPageReady = true;
    }

    @Override
    public void onBackPressed() {
        // the game page takes the back press when the game asked for it
        GameFragment game = (GameFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (game == null || !game.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
