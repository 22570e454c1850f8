package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

/**
 * The soft keyboard's height over a window, and a listener told when it changes (blankj's soft-input listener).
 */
public class KeyboardUtils {

    public interface OnSoftInputListener {
        void onSoftInputChanged(int height);
    }

    public static void addSoftInputListenerToActivity(Activity activity, OnSoftInputListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener::onSoftInputChanged);
    }

    public static void removeSoftInputListener(Window window) {
        com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(window);
    }

    /** The part of the window the keyboard covers; 0 when only the system bars do. */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getBottom() - visible.bottom;
        return covered > BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight() ? covered : 0;
    }
}
