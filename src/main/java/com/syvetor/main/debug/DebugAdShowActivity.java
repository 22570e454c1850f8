/*
 * A debug screen that loads a page in a pull-to-refresh web view and drives two ads through a
 * BaseWebInterface, with this activity as its WebHost. initView loads a decoded URL and requests
 * both ads with JSON objects of five numeric fields each. It then shows both ads 10 seconds later.
 * Only getActivity, getFeedAdContainer and getWebViewLocationOnScreen return real values; the
 * other host callbacks do nothing or return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainAndBackgroundHandlers;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebHost {
    /**
     * Looked up in initView and returned by getFeedAdContainer. It stays null until initView runs.
     */
    private FeedAdContainerView mFlAdContainer;

    /**
     * Also read by getWebViewLocationOnScreen, which falls back to {0, 0} while this is null.
     */
    private CommonPullToRefreshWebView pullToRefreshWebView;


    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {

        mFlAdContainer = findViewById(R.id.fl_ad_container);

        // 初始化webView
        pullToRefreshWebView = findViewById(R.id.webView);

        // The refreshable view is cast to BaseWebView so it can be loaded directly and handed to
        // the web interface.
        BaseWebView webView = (BaseWebView) pullToRefreshWebView.getRefreshableView();
        // The page URL is decoded at runtime and reported to the analytics SDK with the same
        // value.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);

        SensorsDataAutoTrackHelper.loadUrl2(webView,url);

        // The interface is built after the page load has started and is bound to this activity as
        // its host.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, (BaseWebView) webView, this);

        try {
            JSONObject jsonObject1 = new JSONObject();
            // Each key is decoded at runtime, and the values are fixed ints, five per ad.
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);

            // Loading starts at once, so the ad has time to become ready before the delayed show.
            baseWebInterface.loadAdView(jsonObject1);

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);

            baseWebInterface.loadAdView(jsonObject2);


            // After 10000 ms both ads are shown in load order. The lambda has its own try/catch
            // because it runs after the outer try has already exited.
            MainAndBackgroundHandlers.postOnMainDelayed(()->{
                try {
                    baseWebInterface.showAdView(jsonObject1);
                    baseWebInterface.showAdView(jsonObject2);
                }catch (Exception e){
                    e.printStackTrace();
                }

            },10000);

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * These host callbacks are no-ops, so requests to toggle reload, refresh, back handling and
     * similar features have no effect on this screen.
     */
    @Override
    public void enableReloadWhenLogin(boolean flag) {

    }

    @Override
    public void enableOnResumeOnPause(boolean flag) {

    }

    @Override
    public void enablePullToRefresh(boolean flag) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void enableOnBackPressed(boolean flag) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean flag) {

    }

    /**
     * The activity itself is the only Activity this host supplies.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {

    }

    @Override
    public String getWebviewTitle() {
        // No title is supplied, and the push and path ids below are null as well.
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject obj) {

    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void updateTipStatus(int count) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // The default origin is returned when the web view has not been found yet.
        int[] location = new int[]{0, 0};
        if (null == pullToRefreshWebView) {
            return location;
        }

        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }


}
