/*
 * Shows one centered retry text over a frame. The whole frame is the tap target, because
 * setRetryClickListener puts the listener on the view itself rather than on the text.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Shown in place of a page that failed to load; a tap on it retries.
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        // Delegates with no attributes, so both constructors build the same centered text.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText(R.string.business_common_error_retry);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRetryClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
