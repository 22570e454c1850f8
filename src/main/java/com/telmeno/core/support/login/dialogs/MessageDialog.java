package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;
import android.view.View;

import com.telmeno.core.R;

/** A dialog with a message and an OK button (and an exit button where the dialog has one). */
public abstract class MessageDialog extends BaseAntiDialog {

    protected abstract CharSequence getMessage(Dialog dialog);

    protected abstract void onOk();

    /** The exit button's action; null hides the button. */
    protected Runnable getExitAction() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_message;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        setMessage(getMessage(dialog));
        onClick(R.id.anti_ok, v -> {
            dismiss();
            onOk();
        });
        Runnable exit = getExitAction();
        if (exit == null) {
            dialog.findViewById(R.id.anti_cancel).setVisibility(View.GONE);
        } else {
            onClick(R.id.anti_cancel, v -> {
                dismiss();
                exit.run();
            });
        }
    }
}
