package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/** The app's side of a login asked for with {@link AppSession#ensureLoggedIn}. */
public interface LoginRequest {
    void onLogout();

    void onNotAdult();

    void onAdult();

    void onVerified();

    void onLoginFailed(String message);

    void onLoginSuccess(GameAccountLoginResponse response);
}
