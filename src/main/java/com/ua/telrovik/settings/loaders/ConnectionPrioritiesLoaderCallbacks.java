/*
 * Connects a ConnectionPrioritiesLoader to a listener. createLoader builds the loader, and
 * finished data or errors are cast and forwarded to the listener, which must implement
 * PrioritiesLoaderListener.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;

public class ConnectionPrioritiesLoaderCallbacks extends BaseLoaderCallbacks {

    public ConnectionPrioritiesLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected ConnectionPrioritiesLoader createLoader(Bundle arguments) {
        return new ConnectionPrioritiesLoader(context);
    }

    @Override
    public void onLoadFinished(Object data) {
        // The cast throws ClassCastException if the data is not a ConnectionPriorities, while a
        // null result passes through to onLoaded.
        deliverPriorities((ConnectionPriorities) data);
    }

    public void initLoader(LoaderManager loaderManager) {
        super.initLoader(loaderManager, new Bundle());
    }

    public void deliverPriorities(ConnectionPriorities priorities) {
        ((PrioritiesLoaderListener) listener).onLoaded(priorities);
    }

    @Override
    public void onError(Exception e) {
        ((PrioritiesLoaderListener) listener).onError(e);
    }
}
