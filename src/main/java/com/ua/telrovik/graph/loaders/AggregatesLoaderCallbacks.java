/*
 * Loader callbacks that start an AggregatesLoader and pass its result or failure on to the stored
 * callback. load wraps the ref in a Bundle and calls initLoader, and onCreateLoader reads the ref
 * back from that Bundle into a new loader. onResult and onError cast mCallback to
 * AggregateLoaderCallbacks, so the callback set for this object must implement that type or a
 * ClassCastException follows.
 */
package com.ua.telrovik.graph.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateListRef;

import java.util.List;

public class AggregatesLoaderCallbacks extends BaseLoaderCallbacks {

    public AggregatesLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle bundle) {
        return createAggregatesLoader(bundle);
    }

    protected AggregatesLoader createAggregatesLoader(Bundle bundle) {
        AggregatesLoader loader = new AggregatesLoader(mContext);
        // This key must match the one load writes, or the loader gets a null ref.
        loader.setAggregateListRef((AggregateListRef) bundle.getParcelable("key_aggregates_ref"));

        return loader;
    }

    @Override
    public void onResult(Object result) {
        deliverAggregates((List<Aggregate>) result);
    }

    public void deliverAggregates(List<Aggregate> aggregate) {
        ((AggregateLoaderCallbacks) mCallback).onAggregatesLoaded(aggregate);
    }

    @Override
    public void onError(Exception e) {
        ((AggregateLoaderCallbacks) mCallback).onAggregatesLoadError(e, this);
    }

    public void load(LoaderManager loaderManager, AggregateListRef aggregateListRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_aggregates_ref", aggregateListRef);
        super.initLoader(loaderManager, args);
    }
}
