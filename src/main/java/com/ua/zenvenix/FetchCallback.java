package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous fetch call: the result, or the exception that ended it.
 */
public interface FetchCallback<T extends Resource> {
    void onFetched(T entity, UaException exception);
}
