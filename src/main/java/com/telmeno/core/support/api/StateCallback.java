package com.telmeno.core.support.api;

/** What the app does when a tourist's play time is up. */
public interface StateCallback {
    void onTouristTimeoutAndExitApp();
}
