package com.telmeno.core.privacyAgreement;

/** What the privacy agreement tells the app: the user agreed, and each action taken on it (0 shown, 1 agreed, 2 declined). */
public interface PrivacyAgreementCallback {
    void onAgreed();

    void onAction(int action);
}
