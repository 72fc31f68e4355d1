/*
 * Creates a GetConnectionsLoader and hands its ConnectionsResponse or its error to a listener that
 * must implement ConnectionsListener; errors are passed along with this callbacks object.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;

public class GetConnectionsLoaderCallbacks extends BaseLoaderCallbacks {

    public GetConnectionsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetConnectionsLoader createLoader(Bundle arguments) {
        // The Bundle is unused; the loader takes only the context.
        return new GetConnectionsLoader(context);
    }

    @Override
    public void onLoadFinished(Object data) {
        // A result that is not a ConnectionsResponse throws ClassCastException here, before the
        // listener is reached.
        deliverConnections((ConnectionsResponse) data);
    }

    public void initLoader(LoaderManager loaderManager) {
        super.initLoader(loaderManager, new Bundle());
    }

    public void deliverConnections(ConnectionsResponse connections) {
        ((ConnectionsListener) listener).onLoaded(connections);
    }

    @Override
    public void onError(Exception e) {
        ((ConnectionsListener) listener).onError(e, this);
    }
}
