package com.ua.zenvenix.premium.authentication;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.OAuth2Credentials;

/**
 * Manages the login state, including Facebook login and connecting
 * Facebook and Twitter accounts.
 */
public interface AuthenticationManager extends com.ua.zenvenix.authentication.AuthenticationManager {

    /**
     * Synchronous login request.
     * <p/>
     * Authenticates the username and password and stores the resulting credentials.
     *
     * @throws UaException
     */
    void login(CharSequence username, CharSequence password) throws UaException;

    /**
     * Authenticates the username and password given.
     *
     * @param username {@link CharSequence}
     * @param password {@link CharSequence}
     * @param callback {@link Ua.LoginCallback}
     * @return Future
     */
    Request login(CharSequence username, CharSequence password, Ua.LoginCallback callback);

    /**
     *  Authenticates the facebook token given.
     *
     * @param facebookAccessToken {@link String}
     * @throws UaException
     */
    void loginWithFacebook(String facebookAccessToken) throws UaException;

    /**
     * Authenticates the facebook token given.
     *
     * @param facebookAccessToken {@link String}
     */
    Request loginWithFacebook(String facebookAccessToken, Ua.LoginCallback callback);

    /**
     * Synchronously connects a Facebook account.
     *
     * @param facebookAccessToken {@link String}
     * @return {@link OAuth2Credentials} that contain facebook token.
     * @throws UaException
     */
    OAuth2Credentials connectWithFacebook(String facebookAccessToken) throws UaException;

    /**
     * Asynchronously connects a Facebook account.
     *
     * @param facebookAccessToken {@link String}
     */
    Request connectWithFacebook(String facebookAccessToken, SaveCallback<OAuth2Credentials> callback);

    /**
     * Synchronously connects a Twitter account.
     *
     * @param twitterAccessToken {@link String}
     * @param twitterTokenSecret {@link String}
     * @return {@link OAuth2Credentials} that contain twitter token.
     * @throws UaException
     */
    OAuth2Credentials connectWithTwitter(String twitterAccessToken, String twitterTokenSecret) throws UaException;

    /**
     * Asynchronously connects a Twitter account.
     *
     * @param twitterAccessToken {@link String}
     * @param twitterTokenSecret {@link String}
     */
    Request connectWithTwitter(String twitterAccessToken, String twitterTokenSecret, SaveCallback<OAuth2Credentials> callback);
}
