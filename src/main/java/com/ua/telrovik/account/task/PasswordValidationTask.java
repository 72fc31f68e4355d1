package com.ua.telrovik.account.task;

import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;

import java.util.concurrent.Callable;

/**
 * Checks the signed-in user's password by logging in again with it: true when the web service
 * takes it, false when it refuses it. A network failure is thrown.
 */
public class PasswordValidationTask implements Callable<Boolean> {
    private final RecordAuthenticationManager authManager;
    private final String email;
    private final String password;

    public PasswordValidationTask(RecordAuthenticationManager authManager, String email, String password) {
        this.authManager = authManager;
        this.email = email;
        this.password = password;
    }

    @Override
    public Boolean call() throws UaException {
        try {
            authManager.login(email, password);
            return true;
        } catch (UaException e) {
            UaException.Code code = e.getCode();
            // The SDK gives every HTTP error the NETWORK code: an answer of the service (NetworkError) is the refusal.
            if (code == UaException.Code.NETWORK && !(e instanceof NetworkError) || code == UaException.Code.NOT_CONNECTED
                    || code == UaException.Code.TIMEOUT) {
                throw e;
            }
            return false;
        }
    }
}
