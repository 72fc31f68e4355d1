package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.user.User;

/**
 * The user a user load fetched.
 */
public class UserResponse {

    public final User user;

    public UserResponse(User user) {
        this.user = user;
    }
}
