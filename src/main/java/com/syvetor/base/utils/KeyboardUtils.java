/*
 * Shows the soft keyboard, hides it, or hides it only when an input method is active, using the
 * InputMethodManager that getSystemService returns for a decoded service name. toggleKeyboard only
 * ever hides: it calls hideKeyboard when isInputMethodActive reports true and otherwise does
 * nothing.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

/**
 * 键盘工具
 */
public class KeyboardUtils {

    public static boolean isInputMethodActive(Context context) {

        InputMethodManager im = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A null service makes this report false instead of throwing.
        if (im != null) {
            return im.isActive();
        }
        return false;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The hide request is tied to the window that the view's window token identifies.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        imm.showSoftInput(view, 0);
    }

    // 输入法处于激活状态时隐藏键盘
    public static void toggleKeyboard(Context context, View view) {
        // Never shows the keyboard, despite the method name.
        if (isInputMethodActive(context)) {
            hideKeyboard(context, view);
        }

    }
}
