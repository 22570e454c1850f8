package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/** A minor's play-time notice: 0 almost used up, 1 take a rest, 2 used up. */
public class TimeLimitInfoDialog extends BaseAntiDialog {
    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_message;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.anti_message))
                .setText(dialog.getContext().getResources().getStringArray(R.array.anti_time_limit)[type]);
        dialog.findViewById(R.id.anti_ok).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.anti_cancel).setVisibility(View.GONE);
    }
}
