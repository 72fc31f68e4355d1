package com.ua.telrovik.login.loaders;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

/**
 * Receives the SDK's answer to a login by email and password: stores the loader's response and
 * releases the loader's thread.
 */
class LoginListener implements Ua.LoginCallback {
    private final LoginLoader loader;

    LoginListener(LoginLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLogin(User user, UaException exception) {
        loader.loginResponse = new LoginResponse(statusOf(exception, LoginStatus.INCORRECT_CREDS));
        loader.semaphore.release();
    }

    /**
     * CORRECT without an exception, NETWORK_ERROR for a network failure, else refused. The SDK
     * gives every HTTP error the NETWORK code: an answer of the service (NetworkError) is a refusal.
     */
    static LoginStatus statusOf(UaException exception, LoginStatus refused) {
        if (exception == null) {
            return LoginStatus.CORRECT;
        }
        if (exception instanceof NetworkError) {
            return refused;
        }
        UaException.Code code = exception.getCode();
        return code == UaException.Code.NETWORK || code == UaException.Code.NOT_CONNECTED
                || code == UaException.Code.TIMEOUT ? LoginStatus.NETWORK_ERROR : refused;
    }
}
