/*
 * Shows the tourist-time-up message through MessageDialog's hooks: its OK asks the callback to
 * show the login again, and its exit action tells the callback that the tourist's time ran out.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** A guest's play time is used up: log in, or leave the app. */
public class AntiAddictionDialog extends MessageDialog {
    /**
     * Must not be null; onOk and the exit action both call it.
     */
    private final Callback callback;

    public interface Callback {
        void reshowLogin();

        void onTouristTimeout();
    }

    private AntiAddictionDialog(Callback callback) {
        this.callback = callback;
    }

    public static AntiAddictionDialog newInstance(Callback callback) {
        return new AntiAddictionDialog(callback);
    }

    @Override
    protected CharSequence getMessage(Dialog dialog) {
        return dialog.getContext().getString(R.string.anti_tourist_time_up);
    }

    @Override
    protected void onOk() {
        callback.reshowLogin();
    }

    @Override
    protected Runnable getExitAction() {
        // The method reference binds this callback now, so running the Runnable later calls
        // onTouristTimeout on the same callback.
        return callback::onTouristTimeout;
    }
}
