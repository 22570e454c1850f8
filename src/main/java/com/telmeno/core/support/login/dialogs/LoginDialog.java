/*
 * Binds the login layout's OK button to send account, password and the age box's state to the
 * callback, with this dialog as the listener, so the login's outcome comes back through
 * FormDialog's handlers; the register button closes it and asks for the warning dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;
import android.widget.CheckBox;

import com.telmeno.core.R;

/** Log in with a game account, or go to the real-name registration. */
public class LoginDialog extends FormDialog implements LoginDialogListener {
    private final Callback callback;

    public interface Callback {
        void beginLogin(LoginDialogListener listener, String account, String password, boolean ageChecked);

        void showWarningDialog();
    }

    private LoginDialog(Callback callback) {
        this.callback = callback;
    }

    public static LoginDialog newInstance(Callback callback) {
        return new LoginDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_login;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        // The fields are read when OK is clicked, not when bound, so the latest input is sent.
        onClick(R.id.anti_ok, v -> callback.beginLogin(this, textOf(R.id.anti_account), textOf(R.id.anti_password),
                ((CheckBox) dialog.findViewById(R.id.anti_age)).isChecked()));
        onClick(R.id.anti_register, v -> {
            // Dismissed first, so only the warning dialog stays on screen.
            dismiss();
            callback.showWarningDialog();
        });
    }
}
