package com.ua.zenvenix.authentication;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Connection;

/**
 * Holds the signed-in user's OAuth2 credentials and signs the SDK's requests with them, or with
 * the client's own token where a call needs no user.
 */
public interface AuthenticationManager {

    /**
     * Whose token a request carries. USER_OR_CLIENT takes the user's when there is a user.
     */
    enum AuthenticationType {
        USER,
        CLIENT,
        USER_OR_CLIENT
    }

    void sign(Connection connection, AuthenticationType type) throws UaException;

    /**
     * Signs with the user's token, refreshed when it has expired; NOT_AUTHENTICATED without a user.
     */
    void signAsUser(Connection connection) throws UaException;

    void signAsClient(Connection connection) throws UaException;

    OAuth2Credentials getOAuth2Credentials();

    boolean isAuthenticated();

    void logout() throws UaException;
}
