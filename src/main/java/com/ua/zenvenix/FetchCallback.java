package com.ua.zenvenix;

/**
 * Reports the end of an asynchronous fetch call: the result, or the exception that ended it.
 */
public interface FetchCallback<T> {
    void onFetched(T entity, UaException exception);
}
