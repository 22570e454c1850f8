package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.MessageDialog;

/** A minor's login outside the allowed hour is refused. */
public class VerifiedDialog extends MessageDialog {

    @Override
    protected CharSequence getMessage(Dialog dialog) {
        return dialog.getContext().getString(R.string.anti_verified);
    }

    @Override
    protected void onOk() {
    }
}
