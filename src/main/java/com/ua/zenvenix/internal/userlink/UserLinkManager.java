/*
 * Declares ways to create a user link from a client id and client access token, optionally with an
 * advertised name. Two forms block and return the link or throw UaException; two run in the
 * background, returning a Request and reporting to a CreateCallback.
 */
package com.ua.zenvenix.internal.userlink;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

public interface UserLinkManager {

    UserLink createUserLink(String clientId, String clientAccessToken) throws UaException;

    UserLink createUserLink(String clientId, String clientAccessToken, String advertisedName) throws UaException;

    Request createUserLink(String clientId, String clientAccessToken, CreateCallback<UserLink> callback);

    Request createUserLink(String clientId, String clientAccessToken, String advertisedName, CreateCallback<UserLink> callback);
}
