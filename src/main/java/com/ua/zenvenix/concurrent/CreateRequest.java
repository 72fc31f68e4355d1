package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous create call.
 */
public class CreateRequest<T extends Resource> extends AbstractRequest<T> {

    private final CreateCallback<T> callback;

    public CreateRequest(CreateCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(T result, UaException exception) {
        if (callback != null) {
            callback.onCreated(result, exception);
        }
    }
}
