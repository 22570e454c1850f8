/*
 * Dialog base that inflates its layout at construction and installs it in onCreate, so subclasses
 * can reach views through contentView before the dialog is shown. It records when the dialog has
 * stopped. Its show and dismiss swallow platform exceptions, and an exception from show is logged
 * only when DebugFlags reports debug.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.LogPrinter;

public class BaseDialog extends Dialog{
    private int layoutRes;
    protected View contentView;
    private boolean stopped;

    public BaseDialog(Activity activity, int layoutRes) {
        this(activity, R.style.customDialog, layoutRes);
    }

    public BaseDialog(Activity activity, int themeResId, int layoutRes) {
        super(activity, themeResId);
        this.layoutRes = layoutRes;
        // Inflated with no parent, so layout attributes on the root view that depend on a parent
        // are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutRes, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop and never cleared here, so isStopped stays true once the dialog
        // has stopped.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (final Exception e) {
            // Do nothing.
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if(DebugFlags.isDebug()){
                LogPrinter.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
