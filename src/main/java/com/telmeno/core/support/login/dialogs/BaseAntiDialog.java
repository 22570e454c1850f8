/*
 * show builds a fresh non-cancellable Dialog on the top activity, sets the subclass's layout, then
 * calls bindViews; the helpers setMessage, textOf and onClick all act on that dialog. A second
 * show while one is visible does nothing.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.R;

/** An anti-addiction dialog, shown over the activity in front; it can't be cancelled by the user. */
public abstract class BaseAntiDialog {
    protected Dialog dialog;

    protected abstract int getLayoutId();

    /** Fills the views and sets the buttons' actions. */
    protected abstract void bindViews(Dialog dialog);

    public void show() {
        if (isShowing()) {
            return;
        }
        // With no activity in front nothing is shown and the old dialog reference stays.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        dialog = new Dialog(activity);
        // Back key and outside touches don't close it; only the buttons bound in bindViews or
        // dismiss can.
        dialog.setCancelable(false);
        // The layout must be set before bindViews, or its findViewById calls find nothing.
        dialog.setContentView(getLayoutId());
        bindViews(dialog);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing before the first show; the layout needs a TextView with id anti_message.
     */
    protected void setMessage(CharSequence message) {
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.anti_message)).setText(message);
        }
    }

    protected void setMessage(int resId) {
        if (dialog != null) {
            setMessage(dialog.getContext().getString(resId));
        }
    }

    /**
     * Unlike setMessage, this and onClick don't check the dialog, so call them only after show has
     * built it, as bindViews and click handlers do.
     */
    protected String textOf(int viewId) {
        return ((EditText) dialog.findViewById(viewId)).getText().toString();
    }

    protected void onClick(int viewId, View.OnClickListener listener) {
        dialog.findViewById(viewId).setOnClickListener(listener);
    }
}
