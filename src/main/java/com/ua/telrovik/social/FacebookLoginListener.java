package com.ua.telrovik.social;

/**
 * Told whether a Facebook sign-in or permission request succeeded.
 */
public interface FacebookLoginListener {

    void onFacebookLoginSuccessful();

    void onFacebookLoginFailed();
}
