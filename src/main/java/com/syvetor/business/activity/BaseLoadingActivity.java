/*
 * Gives an activity one loading dialog, created on first show and then reused; hide dismisses it,
 * and onDestroy hides it before the activity is torn down.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * An activity that can show a loading dialog over its page.
 */
public class BaseLoadingActivity extends BaseActivity {
    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        // Only the first call creates the dialog; later calls show the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
