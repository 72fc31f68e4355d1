package com.ua.telrovik.login.loaders;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

/**
 * Receives the SDK's answer to a login with a Facebook token.
 */
class FacebookLoginListener2 implements Ua.LoginCallback {
    private final LoginLoader loader;

    FacebookLoginListener2(LoginLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLogin(User user, UaException exception) {
        loader.loginResponse = new LoginResponse(LoginListener.statusOf(exception, LoginStatus.INVALID_FACEBOOK_CREDS));
        loader.semaphore.release();
    }
}
