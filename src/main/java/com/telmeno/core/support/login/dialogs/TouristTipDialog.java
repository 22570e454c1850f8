/*
 * Shows the guest play-time notice from a string resource. OK dismisses the dialog in
 * MessageDialog and then calls the callback's onConfirm. No exit button appears, because
 * getExitAction is not overridden and so stays null.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** Tells a guest that the play time is limited; the player confirms. */
public class TouristTipDialog extends MessageDialog {
    private final Callback callback;

    public interface Callback {
        void onConfirm();
    }

    private TouristTipDialog(Callback callback) {
        this.callback = callback;
    }

    public static TouristTipDialog newInstance(Callback callback) {
        return new TouristTipDialog(callback);
    }

    @Override
    protected CharSequence getMessage(Dialog dialog) {
        return dialog.getContext().getString(R.string.anti_tourist_tip);
    }

    @Override
    protected void onOk() {
        callback.onConfirm();
    }
}
