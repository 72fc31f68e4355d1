package com.ua.telrovik.social;

/**
 * Told whether a Twitter sign-in succeeded.
 */
public interface TwitterLoginListener {

    void onTwitterLoginSuccessful();

    void onTwitterLoginFailed();
}
