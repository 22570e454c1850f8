package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts: {@link #makeText(Context, CharSequence, int)} builds one, the other forms show a short one at once.
 */
public class Toasts {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void makeText(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void show(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
