package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    /**
     * Gets the drawable with its bounds set to its intrinsic size
     *
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getScaledDrawable(Context context, int resId) {
        Drawable d = context.getResources().getDrawable(resId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /**
     * 当字符串包含指定片段且不含另外两个片段时，在末尾追加后缀。
     *
     * @param path
     * @return
     */
    public static String appendSuffixIfNeeded(String path) {
        return path.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                && !path.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                && !path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? path + StringDecoder.decode(new byte[]{}, new byte[]{})
                : path;
    }

}
