/*
 * Loader callbacks that pass loader creation to the inherited CursorLoaderFactory.createLoader,
 * with the loader id and arguments unchanged and the stored context. Subclasses supply
 * onLoadFinished.
 */
package com.ua.telrovik.data.actigraphycache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ua.telrovik.util.CursorLoaderFactory;

public abstract class AggregateLoaderCallbacks extends CursorLoaderFactory implements LoaderManager.LoaderCallbacks<Cursor> {

    private Context context;

    public AggregateLoaderCallbacks(final Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        return createLoader(id, args, context);
    }

    /**
     * Nothing is held between loads, so a reset needs no cleanup.
     */
    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {}

}
