/*
 * Shows the device's unique id as the login account and collects a real name and ID number for
 * verification. OK passes both fields and this dialog, as the VerifyDialogListener, to the
 * callback's onVerify, which reports the result back through that listener. The register button
 * dismisses this dialog before handing over to onShowRegister.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

import unnamed.DeviceInfo;

/** Device login: the device id is the account; the player registers with real name and ID number. */
public class OnlineLoginDialog extends FormDialog implements LoginDialogListener, VerifyDialogListener {
    private final Callback callback;

    public interface Callback {
        void onNotAdult();

        void onAdult();

        void onShowRegister();

        void onShowLogin();

        void onVerify(VerifyDialogListener listener, String realName, String idNumber);
    }

    private OnlineLoginDialog(Callback callback) {
        this.callback = callback;
    }

    public static OnlineLoginDialog newInstance(Callback callback) {
        return new OnlineLoginDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_online_login;
    }

    @Override
    protected void bindViews(Dialog dialog) {
        setMessage(dialog.getContext().getString(R.string.anti_device_account,
                DeviceInfo.getUniqueId(dialog.getContext())));
        // OK does not dismiss, so the dialog stays up while the callback verifies and can still
        // show an error reported on it.
        onClick(R.id.anti_ok, v -> callback.onVerify(this, textOf(R.id.anti_real_name), textOf(R.id.anti_id_number)));
        onClick(R.id.anti_register, v -> {
            dismiss();
            callback.onShowRegister();
        });
    }
}
