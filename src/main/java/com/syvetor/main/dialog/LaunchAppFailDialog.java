/*
 * Shows a message and a single button on a dialog that a back press or an outside tap cannot
 * close, so the button is the only way on. A tap dismisses the dialog and runs the relaunch action
 * the caller gave.
 */
package com.syvetor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.syvetor.main.R;

/** Told when the device activation failed: the app can't go on, its one button restarts the app. */
public class LaunchAppFailDialog extends Dialog {
    private final Runnable onRelaunch;

    public LaunchAppFailDialog(Context context, Runnable onRelaunch) {
        super(context);
        this.onRelaunch = onRelaunch;
        // Without this, a back press would close the dialog without running onRelaunch.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_message);
        ((TextView) findViewById(R.id.main_dialog_message)).setText(R.string.main_launch_fail_message);
        Button relaunch = findViewById(R.id.main_dialog_button);
        relaunch.setText(R.string.main_launch_fail_relaunch);
        relaunch.setOnClickListener(v -> {
            dismiss();
            // Runs after dismiss, so the action does not have to close the dialog itself.
            onRelaunch.run();
        });
    }
}
