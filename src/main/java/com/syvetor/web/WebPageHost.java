/*
 * Each host builds one of these after inflating web_common_webview, to wire its page to the
 * activity's chrome. A LinearLayout, set as the support action bar's custom view, holds the
 * buttons the page renders from JSON. The covered bar in the layout takes the page's config and
 * scroll offsets, and calls back here to toggle the title, the button bar and the status bar
 * icons. As a lifecycle observer it runs page scripts on resume and pause once enabled. As a back
 * callback, created disabled, it runs a page script in place of the default back.
 */
package com.syvetor.web;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.StatusBarCompat;

/**
 * What CommonWebViewActivity and CommonWebViewFragment do for their page (layout web_common_webview), written once:
 * the page's buttons in the activity's action bar, the covered title bar that the page configures and that fades in
 * as it scrolls, and, when the page asks for them, the back press (enabled as this callback) and resume and pause,
 * which call the page's script, as CommonDialogWebViewActivity does.
 */
class WebPageHost extends OnBackPressedCallback implements LifecycleEventObserver, CommonCoveredActionBar.ActionBarListener {
    private final AppCompatActivity activity;
    private final BaseWebView webView;
    private final LinearLayout buttonBar;
    private final CommonCoveredActionBar coveredActionBar;
    private final ActionBarButtonController buttonController;
    private boolean callbackWhenResumeAndPause;

    WebPageHost(AppCompatActivity activity, LifecycleOwner owner, View root) {
        // Created disabled, so until the host calls setEnabled(true) back presses fall through to
        // other callbacks or the activity's default.
        super(false);
        this.activity = activity;
        QuanWebView quanWebView = root.findViewById(R.id.quan_webview);
        // The cast requires QuanWebView to wrap a BaseWebView, which the button controller and the
        // evaluated scripts receive.
        webView = (BaseWebView) quanWebView.getWebView();
        ActionBar actionBar = activity.getSupportActionBar();
        buttonController = new ActionBarButtonController(actionBar.getThemedContext());
        buttonBar = new LinearLayout(actionBar.getThemedContext());
        buttonBar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar sits at the END of the action bar, and it shows only because custom display is
        // enabled on the next line.
        actionBar.setCustomView(buttonBar, new ActionBar.LayoutParams(Gravity.END));
        actionBar.setDisplayShowCustomEnabled(true);
        coveredActionBar = root.findViewById(R.id.web_covered_action_bar);
        coveredActionBar.setTitleWithListener(null, this);
        // The covered bar's back button goes through the dispatcher, so it reaches this callback
        // when enabled, just like a system back press.
        coveredActionBar.setBackClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
        // Scroll offsets from the QuanWebView go straight to the covered bar's onScroll.
        quanWebView.setScrollListener(coveredActionBar::onScroll);
        owner.getLifecycle().addObserver(this);
        // Registered last, so while enabled it runs before callbacks added earlier, and it is
        // removed when owner is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(owner, this);
    }

    void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumeAndPause = enable;
    }

    void setActionButtons(String buttons) {
        // fastjson parses the page's JSON string into an ActionBarButtonList, and the controller
        // renders it into buttonBar, with webView passed along.
        buttonController.renderButtons(JSON.parseObject(buttons, ActionBarButtonList.class), buttonBar, webView);
    }

    void updateCoveredActionBar(JSONObject config) {
        coveredActionBar.applyConfig(config);
    }

    @Override
    public void handleOnBackPressed() {
        // The activity is not finished here; back handling is left to the script evaluated in the
        // page.
        WebViewHelper.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Both branches require the flag, so other lifecycle events, and resume or pause while the
        // flag is off, do nothing.
        if (callbackWhenResumeAndPause && event == Lifecycle.Event.ON_RESUME) {
            WebViewHelper.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (callbackWhenResumeAndPause && event == Lifecycle.Event.ON_PAUSE) {
            WebViewHelper.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setTitleVisibility(int visibility) {
        // Only VISIBLE shows the title; INVISIBLE and GONE both hide it.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(visibility == View.VISIBLE);
    }

    @Override
    public void setMenuVisibility(int visibility) {
        buttonBar.setVisibility(visibility);
    }

    @Override
    public void setLightIcons(boolean isLightIcon) {
        // Light icons clear the light status bar mode, which is the mode that draws dark icons;
        // otherwise that mode is set.
        if (isLightIcon) {
            StatusBarCompat.clearLightStatusBar(activity);
        } else {
            StatusBarCompat.setLightStatusBar(activity);
        }
    }
}
