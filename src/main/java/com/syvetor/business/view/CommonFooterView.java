/*
 * A footer for a load-more list that shows one of three child views: loading, failure with prompt
 * text, or end of list. Its child views are looked up in onFinishInflate, so it only works when
 * inflated from a layout that contains those ids. When built in code, the fields stay null.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    private View loadingView;
    private View failView;
    private TextView failPromptText;
    private View endView;

    /**
     * Load states accepted by setLoadState; the two failure states differ only in the prompt text
     * shown.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_PROMPT = 3;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * All three views are hidden first so at most one is visible afterwards. A status outside the
     * four constants leaves the footer empty.
     */
    public void setLoadState(int status) {
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);
        switch (status) {
            case STATE_LOADING: // 正在加载中
                loadingView.setVisibility(VISIBLE);
                break;

            case STATE_FAIL: // 加载数据失败
                // STATE_FAIL and STATE_FAIL_PROMPT both show the same failure view with different
                // prompt text.
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;

            case STATE_END:
                endView.setVisibility(VISIBLE);
                break;
            case STATE_FAIL_PROMPT:
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;
        }

    }

    public void setFooterBackground(int color){
        setBackgroundColor(color);
    }
}
