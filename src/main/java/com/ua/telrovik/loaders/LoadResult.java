package com.ua.telrovik.loaders;

/**
 * What a BaseLoader hands back: either the loaded data or the exception that stopped the load.
 */
public class LoadResult<D> {

    public final D data;
    public final Exception exception;

    public LoadResult(D data) {
        this.data = data;
        this.exception = null;
    }

    public LoadResult(Exception exception) {
        this.data = null;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }
}
