/*
 * Lists the calls a page's bridge makes on its host: loading page and dialog states, switches for
 * pull-to-refresh, reload on login, lifecycle and back handling, refresh, reload and close, and
 * action-bar changes. It also has getters for the activity, the feed-ad layer, the web view's
 * screen position and the page's identifiers.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What a web page's host (an activity, or a view holding the web view) offers to the page's bridge.
 */
public interface WebHost {

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void close();

    void setActionButtons(String buttons);

    void updateCoveredActionBar(JSONObject config);

    void updateTipStatus(int state);

    Activity getActivity();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();

    String getPathId();

    String getWebviewTitle();

    String getPushArriveId();
}
