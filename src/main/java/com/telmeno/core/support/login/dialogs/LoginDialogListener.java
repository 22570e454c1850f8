package com.telmeno.core.support.login.dialogs;

/** What a login dialog shows of a login it started. */
public interface LoginDialogListener {
    void onUnchecked();

    void onEmptyInput();

    void onLoginError(String message);

    void onLoginSuccess();
}
