package com.ua.telrovik.login.loaders;

import com.ua.zenvenix.user.User;

/**
 * What RegistrationLoaderCallbacks reports.
 */
public interface RegistrationCallbacks {
    void onUserRegistered(User user);

    void onRegistrationError();
}
