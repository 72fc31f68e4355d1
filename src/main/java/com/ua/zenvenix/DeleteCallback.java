package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous delete: the reference deleted, or the exception.
 */
public interface DeleteCallback<T extends Reference> {
    void onDeleted(T ref, UaException exception);
}
