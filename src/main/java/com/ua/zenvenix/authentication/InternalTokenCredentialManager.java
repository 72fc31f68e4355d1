package com.ua.zenvenix.authentication;

import com.ua.zenvenix.UaException;

/**
 * Exchanges another network's token for the web service's credentials.
 */
public interface InternalTokenCredentialManager {

    enum TokenType {
        FACEBOOK,
        TWITTER
    }

    /**
     * Logs in with the network's token; the answer is a new session.
     */
    OAuth2Credentials createForLogin(TokenType tokenType, String token, String secret) throws UaException;

    /**
     * Links the network to the signed-in user; the answer replaces the session's credentials.
     */
    OAuth2Credentials updateForSync(TokenType tokenType, String token, String secret) throws UaException;
}
