package com.ua.zenvenix.premium.usertosacceptance;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;

/**
 * Reads and records a user's acceptance of the terms of service. A fetch that answers 404 means
 * that the user has accepted none.
 */
public interface UserTosAcceptanceManager {

    UserTosAcceptanceBuilder getUserTosAcceptanceBuilder();

    UserTosAcceptance fetchUserTos(UserTosAcceptanceRef ref) throws UaException;

    Request fetchUserTos(UserTosAcceptanceRef ref, FetchCallback<UserTosAcceptance> callback);

    UserTosAcceptance updateUserTos(UserTosAcceptance acceptance) throws UaException;

    Request updateUserTos(UserTosAcceptance acceptance, SaveCallback<UserTosAcceptance> callback);
}
