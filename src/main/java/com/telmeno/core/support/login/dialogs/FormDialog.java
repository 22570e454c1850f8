package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * A login or real-name form: what the login ({@link LoginDialogListener}) or the verification
 * ({@link VerifyDialogListener}) it started comes to, shown in its message line; success closes it.
 */
abstract class FormDialog extends BaseAntiDialog {
    public void onUnchecked() {
        setMessage(R.string.anti_unchecked);
    }

    public void onEmptyInput() {
        setMessage(R.string.anti_empty_input);
    }

    public void onInputInvalid() {
        setMessage(R.string.anti_empty_input);
    }

    public void onLoginError(String message) {
        setMessage(message);
    }

    public void onIdNumberError(String message) {
        setMessage(message);
    }

    public void onVerifyError(String message) {
        setMessage(message);
    }

    public void onLoginSuccess() {
        dismiss();
    }

    public void onVerifySuccess() {
        setMessage(R.string.anti_verify_success);
    }

    public void close() {
        dismiss();
    }
}
