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

import unnamed.MainMessageEvent;
import unnamed.MainStateEvent;
import unnamed.MainStickyEvent;
import unnamed.MainUiEvent;
import unnamed.RewardAdStatusEvent;

/**
 * The main screen, started by LaunchActivity once the launch is done: the game page (GameFragment). A scheme handed
 * over (a deep link or a notification's payload) is routed on; the end of the launch's reward-ad preload arrives as a
 * RewardAdStatusEvent.
 */
public class MainActivity extends BaseActivity {
    boolean rewardAdReady;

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

    // The subscribers that MainSubscriberIndex lists; their events carry nothing and nothing in the tree posts them.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUiEvent(MainUiEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    public void onMainStickyEvent(MainStickyEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainStateEvent(MainStateEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageEvent(MainMessageEvent event) {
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
