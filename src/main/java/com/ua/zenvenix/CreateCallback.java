package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous create call: the result, or the exception that ended it.
 */
public interface CreateCallback<T extends Resource> {
    void onCreated(T entity, UaException exception);
}
