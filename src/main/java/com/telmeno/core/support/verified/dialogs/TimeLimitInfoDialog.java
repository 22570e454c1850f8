/*
 * Shows one of the minor play-time notices, picked by index from a string array resource. OK only
 * dismisses the dialog, since onOk does nothing.
 */
package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.MessageDialog;

/** A minor's play-time notice: 0 almost used up, 1 take a rest, 2 used up. */
public class TimeLimitInfoDialog extends MessageDialog {
    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected CharSequence getMessage(Dialog dialog) {
        // type indexes the array directly, so type 2 picks the third entry; a value outside the
        // array's length throws when the dialog binds.
        return dialog.getContext().getResources().getStringArray(R.array.anti_time_limit)[type];
    }

    @Override
    protected void onOk() {
    }
}
