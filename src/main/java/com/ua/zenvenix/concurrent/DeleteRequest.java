package com.ua.zenvenix.concurrent;

import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaException;

/**
 * An asynchronous delete.
 */
public class DeleteRequest<T extends Reference> extends AbstractRequest<T> {

    private final DeleteCallback<T> callback;

    public DeleteRequest(DeleteCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onDone(T result, UaException exception) {
        if (callback != null) {
            callback.onDeleted(result, exception);
        }
    }
}
