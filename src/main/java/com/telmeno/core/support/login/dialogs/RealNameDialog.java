/*
 * Collects a real-name registration: name, ID number, account, the password twice and an age
 * checkbox. OK hands all of these to the callback's handleVerifyCode, with this dialog as the
 * VerifyDialogListener for the result. Cancel dismisses and returns to the login through
 * backToLogin.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;
import android.widget.CheckBox;

import com.telmeno.core.R;

/** Real-name registration of a game account. */
public class RealNameDialog extends FormDialog implements VerifyDialogListener {
    private final Callback callback;

    public interface Callback {
        void handleVerifyCode(VerifyDialogListener listener, String realName, String idNumber, String account,
                              String password, String password2, boolean ageChecked);

        void backToLogin();
    }

    private RealNameDialog(Callback callback) {
        this.callback = callback;
    }

    public static RealNameDialog newInstance(Callback callback) {
        return new RealNameDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_real_name;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        // The dialog checks none of these values itself; both password fields and the checkbox
        // state go to the callback as entered, and the dialog stays open to show what the listener
        // reports.
        onClick(R.id.anti_ok, v -> callback.handleVerifyCode(this, textOf(R.id.anti_real_name),
                textOf(R.id.anti_id_number), textOf(R.id.anti_account), textOf(R.id.anti_password),
                textOf(R.id.anti_password2), ((CheckBox) dialog.findViewById(R.id.anti_age)).isChecked()));
        onClick(R.id.anti_cancel, v -> {
            dismiss();
            callback.backToLogin();
        });
    }
}
