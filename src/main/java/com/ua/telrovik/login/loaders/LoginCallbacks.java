package com.ua.telrovik.login.loaders;

/**
 * What the login tour's login screen hears from LoginLoaderCallbacks.
 */
public interface LoginCallbacks {
    void onLoginSuccess();

    void onInvalidCredentials();

    void onInvalidFacebookCredentials();
}
