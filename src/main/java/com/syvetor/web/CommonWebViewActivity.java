/*
 * Hosts a QuanWebView full screen and answers its bridge calls through WebHost. Loading, refresh
 * and reload go straight to the view, while the action bar, back press and resume/pause go to a
 * WebPageHost built over the decor view. onCreate reads the url and the header and POST flags from
 * extras keyed by CommonDialogWebViewActivity's constants, then loads once. The activity is
 * registered on the default EventBus from onCreate to onDestroy, and in between an AccountEvent
 * reloads the page only when the page has turned reloadWhenLogin on.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A full-screen web page (QuanWebView) whose bridge this activity hosts. Its extras are those of the dialog page:
 * the url, the data posted with it (or, without usePost, loaded by GET) and whether the common header goes along.
 * When the page asked for it, a change of account reloads the page. Its action bars, back press and resume and pause
 * are WebPageHost's.
 */
public class CommonWebViewActivity extends BaseLoadingActivity implements WebHost {
    private QuanWebView quanWebView;
    private WebPageHost pageHost;
    /**
     * False until the page calls enableReloadWhenLogin(true), so account events are ignored by
     * default.
     */
    private boolean reloadWhenLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_common_webview);
        quanWebView = findViewById(R.id.quan_webview);
        // Must follow setContentView, because WebPageHost finds quan_webview under the decor view
        // and puts its button bar into this activity's support action bar.
        pageHost = new WebPageHost(this, this, getWindow().getDecorView());
        quanWebView.setWebHost(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra(CommonDialogWebViewActivity.KEY_URL);
        // The header defaults to true and POST to false, so an intent carrying only the url loads
        // by GET with the common header.
        boolean withHead = intent.getBooleanExtra(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (intent.getBooleanExtra(CommonDialogWebViewActivity.KEY_USE_POST, false)) {
            // With usePost the KEY_DATA extra is the posted data, and an intent without that extra
            // passes null here.
            quanWebView.loadUrlWithParams(url, intent.getStringExtra(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
    }

    /**
     * Delivered on the main thread, so reload() touches the web view on its own thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the web view is destroyed, so no AccountEvent can reach a destroyed
        // view.
        EventBus.getDefault().unregister(this);
        quanWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        pageHost.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Enabling WebPageHost's back callback makes back presses run the page's script instead of
        // the default back handling.
        pageHost.setEnabled(enable);
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setActionButtons(String buttons) {
        pageHost.setActionButtons(buttons);
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        pageHost.updateCoveredActionBar(config);
    }

    @Override
    public void updateTipStatus(int state) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
        // Returns null, unlike the title and push id getters below, which return empty strings.
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPushArriveId() {
        return "";
    }
}
