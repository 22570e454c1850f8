/*
 * Shows a password field and a button, and each press compares the typed text with the string
 * resource main_debug_password: a mismatch clears the field, and a match dismisses the dialog and
 * then runs the caller's callback.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.syvetor.main.R;

/** Asks for the password of the debug menu; confirming the right one opens it, a wrong one is cleared. */
public class PasswordDialog extends Dialog {
    /**
     * Runs after dismiss() on every correct confirmation, so the dialog is already gone when the
     * callback starts.
     */
    private final Runnable onConfirmed;

    public PasswordDialog(Activity activity, Runnable onConfirmed) {
        super(activity);
        this.onConfirmed = onConfirmed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_password);
        EditText input = findViewById(R.id.main_dialog_password);
        findViewById(R.id.main_dialog_button).setOnClickListener(v -> {
            // The match uses equals, so case and surrounding spaces count, and an empty field
            // matches only an empty resource string.
            if (!getContext().getString(R.string.main_debug_password).equals(input.getText().toString())) {
                input.setText("");
                return;
            }
            dismiss();
            onConfirmed.run();
        });
    }
}
