package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** Tells the player that real-name registration is required, then goes back to the login. */
public class TipDialog extends MessageDialog {
    private final Callback callback;

    public interface Callback {
        void resumeDialog();
    }

    private TipDialog(Callback callback) {
        this.callback = callback;
    }

    public static TipDialog newInstance(Callback callback) {
        return new TipDialog(callback);
    }

    @Override
    protected CharSequence getMessage(Dialog dialog) {
        return dialog.getContext().getString(R.string.anti_tip);
    }

    @Override
    protected void onOk() {
        callback.resumeDialog();
    }
}
