package com.ua.telrovik.data.usergoalcache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Convenience LoaderCallbacks class that handles the boiler plate of delegating to a {@link UserGoalLoaderFactory}
 * and does nothing in {@link #onLoaderReset(android.support.v4.content.Loader)}.
 */
public abstract class UserGoalLoaderCallbacks extends UserGoalLoaderFactory implements LoaderManager.LoaderCallbacks<Cursor> {

    public UserGoalLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id and arguments pass straight through, so the Bundle should come from createArguments;
        // missing keys read as 0 times and a null period.
        return createLoader(id, args);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // nothing
    }
}
