package com.telmeno.core.support.login.dialogs;

/** What a real-name dialog shows of a registration it started. */
public interface VerifyDialogListener {
    void onInputInvalid();

    void onIdNumberError(String message);

    void onUnchecked();

    void onVerifySuccess();

    void close();

    void onVerifyError(String message);
}
