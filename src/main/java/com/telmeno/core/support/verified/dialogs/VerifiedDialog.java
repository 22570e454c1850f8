package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/** A minor's login outside the allowed hour is refused. */
public class VerifiedDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_message;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.anti_message)).setText(R.string.anti_verified);
        dialog.findViewById(R.id.anti_ok).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.anti_cancel).setVisibility(View.GONE);
    }
}
