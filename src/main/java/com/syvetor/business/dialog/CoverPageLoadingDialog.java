package com.syvetor.business.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Loading page that covers the whole web page, with a title. When the page doesn't ask to dismiss it by hand,
 * or the page has a back URL, the back key takes it away.
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity activity, String title, boolean needManualDismiss, boolean hasBackUrl) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        TextView titleView = contentView.findViewById(R.id.cover_title);
        titleView.setText(title);
        setCancelable(!needManualDismiss || hasBackUrl);
    }
}
