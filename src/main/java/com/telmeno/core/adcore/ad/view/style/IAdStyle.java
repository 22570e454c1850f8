package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/** A native-ad template that also styles a text view. */
public interface IAdStyle extends NativeAdRender {
    TextView getTextView();

    void setStyle(int style);
}
