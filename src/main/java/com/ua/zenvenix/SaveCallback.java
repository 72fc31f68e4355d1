package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous save call: the result, or the exception that ended it.
 */
public interface SaveCallback<T extends Resource> {
    void onSaved(T entity, UaException exception);
}
