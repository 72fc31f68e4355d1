package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous password reset; the exception is null on success.
 */
public interface ResetPasswordCallback {
    void onReset(UaException exception);
}
