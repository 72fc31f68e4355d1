package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous fetch call.
 */
public class FetchRequest<T extends Resource> extends AbstractRequest<T> {

    private final FetchCallback<T> callback;

    public FetchRequest(FetchCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(T result, UaException exception) {
        if (callback != null) {
            callback.onFetched(result, exception);
        }
    }
}
