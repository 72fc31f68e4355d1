package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.user.User;

/**
 * An asynchronous login.
 */
public class LoginRequest extends AbstractRequest<User> {

    private final Ua.LoginCallback callback;

    public LoginRequest(Ua.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(User user, UaException exception) {
        if (callback != null) {
            callback.onLogin(user, exception);
        }
    }
}
