package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

/** The anti-addiction login session: its state, its settings and the logged-in account. */
public interface AppSession {
    Activity getCurrentActivity();

    void setActive(boolean active);

    void init(Application application);

    boolean ensureLoggedIn(LoginRequest loginRequest);

    /** 0: nobody, 1: tourist, 2: logged-in account. */
    int getLoginState();

    void addLoginListener(LoginListener loginListener);

    void setStateListener(StateCallback callback);

    StateCallback getStateListener();

    void setAutoLoginEnabled(boolean enabled);

    boolean isAutoLoginEnabled();

    /** Device login: the device id is both account and password. */
    boolean isVerified();

    void setVerified(boolean verified);

    void setFeatureEnabled(boolean enabled);

    boolean isFeatureEnabled();

    String getAccountId();

    String getAccessToken();

    String getNickname();

    void setTracking(boolean value);
}
