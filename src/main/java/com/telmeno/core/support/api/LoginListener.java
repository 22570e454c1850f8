package com.telmeno.core.support.api;

/** Told when the user confirms the tourist tip. */
public interface LoginListener {
    void onConfirm();
}
