/*
 * Answers the same WebHost bridge calls as CommonWebViewActivity, but from a Fragment whose
 * arguments give the url and the header and POST flags, loaded in onCreateView. The WebPageHost is
 * tied to the view lifecycle owner, so its resume/pause observer and back callback last as long as
 * the fragment's view. EventBus registration likewise spans onCreateView to onDestroyView.
 * AccountEvent and PushEvent both reload the page, each only while the page has turned
 * reloadWhenLogin on. close() finishes the whole hosting activity, not only the fragment.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A web page (QuanWebView) in a fragment, whose bridge the fragment hosts. Its arguments are those of
 * CommonWebViewActivity's extras. When the page asked for it, a change of account or a push message reloads the page.
 * Its action bars, back press and resume and pause are WebPageHost's.
 */
public class CommonWebViewFragment extends Fragment implements WebHost {
    private QuanWebView quanWebView;
    private WebPageHost pageHost;
    private boolean reloadWhenLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.web_common_webview, container, false);
        quanWebView = root.findViewById(R.id.quan_webview);
        // The cast needs an AppCompatActivity host, or it throws ClassCastException. Passing the
        // view lifecycle owner lets the back callback be dropped when the view is destroyed, and a
        // recreated view registers a fresh one.
        pageHost = new WebPageHost((AppCompatActivity) requireActivity(), getViewLifecycleOwner(), root);
        quanWebView.setWebHost(this);
        // Pairs with unregister in onDestroyView, because EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        // requireArguments throws IllegalStateException when the fragment was created without a
        // Bundle.
        Bundle args = requireArguments();
        String url = args.getString(CommonDialogWebViewActivity.KEY_URL);
        // Same defaults as the activity: the header is on and GET is used unless the arguments say
        // otherwise.
        boolean withHead = args.getBoolean(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (args.getBoolean(CommonDialogWebViewActivity.KEY_USE_POST, false)) {
            quanWebView.loadUrlWithParams(url, args.getString(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        quanWebView.destroy();
        super.onDestroyView();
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
        // Finishes the hosting activity; requireActivity throws when the fragment is no longer
        // attached.
        requireActivity().finish();
    }

    @Override
    public void showLoadingDialog() {
        quanWebView.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingDialog();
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
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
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
