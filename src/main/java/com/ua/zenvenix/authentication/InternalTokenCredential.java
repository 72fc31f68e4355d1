package com.ua.zenvenix.authentication;

/**
 * A token from another network (Facebook, Twitter) that the web service exchanges for its own.
 */
public interface InternalTokenCredential {

    InternalTokenCredentialManager.TokenType getTokenType();

    String getToken();

    String getSecret();

    /**
     * True for a login (a new session), false to link the network to the signed-in user.
     */
    boolean isForLogin();
}
