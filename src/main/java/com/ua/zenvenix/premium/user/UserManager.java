package com.ua.zenvenix.premium.user;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.ResetPasswordCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.user.User;

/**
 * The user manager with sign-up and password reset.
 */
public interface UserManager extends com.ua.zenvenix.user.UserManager {

    User createUser(String email, String password, User user) throws UaException;

    Request createUser(String email, String password, User user, CreateCallback<User> callback);

    void resetPassword(String email) throws UaException;

    Request resetPassword(String email, ResetPasswordCallback callback);
}
