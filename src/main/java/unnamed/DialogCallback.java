package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Receives the outcome a running timer reaches and hands back the dialog it works with.
 */
public interface DialogCallback {

    void onPositive();

    void onSkip();

    void onShowAd();

    void onStart();

    BaseAntiDialog getDialog();

}
