package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.syvetor.main.R;

/** Asks for the password of the debug menu; confirming opens it. */
public class PasswordDialog extends Dialog {
    private final Runnable onConfirmed;

    public PasswordDialog(Activity activity, Runnable onConfirmed) {
        super(activity);
        this.onConfirmed = onConfirmed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_password);
        findViewById(R.id.main_dialog_button).setOnClickListener(v -> {
            dismiss();
            onConfirmed.run();
        });
    }
}
