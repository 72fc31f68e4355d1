package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.ResetPasswordCallback;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous password reset.
 */
public class ResetPasswordRequest extends AbstractRequest<Void> {

    private final ResetPasswordCallback callback;

    public ResetPasswordRequest(ResetPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(Void result, UaException exception) {
        if (callback != null) {
            callback.onReset(exception);
        }
    }
}
