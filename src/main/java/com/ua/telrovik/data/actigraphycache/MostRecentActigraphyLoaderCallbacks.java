/*
 * Loader callbacks that always query the single most recent actigraphy row, ignoring the loader id
 * and arguments. This matches the no-argument case of ActigraphyLoaderCallbacks. Subclasses supply
 * onLoadFinished.
 */
package com.ua.telrovik.data.actigraphycache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

public abstract class MostRecentActigraphyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private Context context;

    public MostRecentActigraphyLoaderCallbacks(final Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        return new CursorLoader(
                context,
                CommonCacheContentProvider.ACTIGRAPHY_URI,
                null,
                null,
                null,
                "date DESC limit 1");
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {}

}
