package com.ua.telrovik.onboarding.loader.result;

import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * The suggested friends that a loader found.
 */
public class FriendLoadResult {
    public final List<User> users;

    public FriendLoadResult(List<User> users) {
        this.users = users;
    }
}
