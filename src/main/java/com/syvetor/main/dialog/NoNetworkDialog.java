/*
 * The constructor is private, so the dialog is only made and shown through showNoNetworkDialog. It
 * shows a message and one retry button; a tap dismisses it and then runs the caller's action, if
 * one was given. Unlike the launch-failure dialog it stays cancelable, so a back press closes it
 * without running the action.
 */
package com.syvetor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.syvetor.main.R;

import unnamed.NoNetworkAction;

/** Tells that there is no network; its button closes it and runs the caller's retry. */
public class NoNetworkDialog extends Dialog {
    private final NoNetworkAction action;

    private NoNetworkDialog(Context context, NoNetworkAction action) {
        super(context);
        this.action = action;
    }

    public static void showNoNetworkDialog(Context context, NoNetworkAction action) {
        new NoNetworkDialog(context, action).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_message);
        ((TextView) findViewById(R.id.main_dialog_message)).setText(R.string.main_no_network_message);
        Button retry = findViewById(R.id.main_dialog_button);
        retry.setText(R.string.main_no_network_retry);
        retry.setOnClickListener(v -> {
            dismiss();
            // A null action is allowed; the button then only closes the dialog.
            if (action != null) {
                action.run();
            }
        });
    }
}
