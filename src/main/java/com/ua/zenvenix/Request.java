package com.ua.zenvenix;

/**
 * A running asynchronous call.
 */
public interface Request {
    /**
     * Cancels the call; its callback then gets a CANCELED exception unless it has already run.
     */
    void cancel();

    boolean isCanceled();

    boolean isDone();
}
