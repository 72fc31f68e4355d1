package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous save call.
 */
public class SaveRequest<T extends Resource> extends AbstractRequest<T> {

    private final SaveCallback<T> callback;

    public SaveRequest(SaveCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(T result, UaException exception) {
        if (callback != null) {
            callback.onSaved(result, exception);
        }
    }
}
