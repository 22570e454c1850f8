package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/** Base of the game's bridge object: holds the game page until the bridge is destroyed. */
public abstract class CocosBridgeBase {

    protected GamePage mGamePage;

    public CocosBridgeBase(GamePage gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
