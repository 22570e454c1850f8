package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * Loading dialog over a page, showing the image the page gives (a built-in one without).
 */
public class LoadingV2Dialog extends BaseDialog {

    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        imageView = contentView.findViewById(R.id.loading_image);
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }
}
