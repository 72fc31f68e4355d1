package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous logout.
 */
public class LogoutRequest extends AbstractRequest<Void> {

    private final Ua.LogoutCallback callback;

    public LogoutRequest(Ua.LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(Void result, UaException exception) {
        if (callback != null) {
            callback.onLogout(exception);
        }
    }
}
