/*
 * WebView based on DWebView that adds two things: an optional listener that receives every scroll
 * change, and an extra script that can follow each evaluateJavascript call. The extra script runs
 * only when DebugFlags is enabled and a property read once from PropertiesStore equals a decoded
 * value. The result of that check is cached in each instance after its first use.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    /**
     * The parent is updated first and the listener is called afterwards with the new and old
     * scroll offsets; without a listener nothing more happens.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {

        public void onScrolled(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * null means the property has not been checked yet; after the first check it holds that result
     * for the life of this view.
     */
    private Boolean cachedCheck ;

    /**
     * The caller's script always runs first. The extra decoded script is added after it only while
     * debugging is on and the cached check is true.
     */
    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (DebugFlags.isEnabled()) {
            // evaluated once and cached
            if (cachedCheck == null) {
                cachedCheck = isFeatureEnabled();
            }

            if (cachedCheck) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * TextUtils.equals returns true when both strings are null, and false when only one of them
     * is.
     */
    private boolean isFeatureEnabled() {
        return TextUtils.equals(PropertiesStore.getInstance().getValue(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
