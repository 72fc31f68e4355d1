package com.ua.telrovik.data.usergoalcache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

/**
 * An abstract class that wraps a loader that loads the created user goals
 * with the given data type and, if given, data field, newest first
 */
public abstract class ActiveUserGoalLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String BUNDLE_KEY_DATA_TYPE = "dataType";
    private static final String BUNDLE_KEY_DATA_FIELD = "dataField";

    private Context context;

    /**
     * Generate the bundle of arguments holding the data type and data field to load.
     *
     * @param dataType the goal data type
     * @param dataField the goal data field, or null for all fields of the type
     * @return the newly created bundle
     */
    public static Bundle createArguments(@NonNull String dataType, @Nullable String dataField) {
        // Capacity hint for the two entries below. A null dataField is stored as-is and selects
        // the grouped query.
        Bundle args = new Bundle(2);
        args.putString(BUNDLE_KEY_DATA_TYPE, dataType);
        args.putString(BUNDLE_KEY_DATA_FIELD, dataField);
        return args;
    }

    /**
     * Construct an ActiveUserGoalLoaderCallbacks.
     *
     * @param context the context to use to load data
     */
    public ActiveUserGoalLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String dataType = args.getString(BUNDLE_KEY_DATA_TYPE);
        String dataField = args.getString(BUNDLE_KEY_DATA_FIELD);
        // With a field, the query filters by both type and field on the plain URI. Without one, it
        // goes to the grouped URI and filters by type alone.
        if(dataField != null) {
            return new CursorLoader(
                    context,
                    CommonCacheContentProvider.USER_GOAL_URI,
                    null,
                    " state = 'created' AND dataType = ? AND dataField = ?",
                    new String[]{dataType, dataField},
                    " createdDate DESC ");
        }
        else {
            return new CursorLoader(
                    context,
                    CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI,
                    null,
                    " state = 'created' AND dataType = ?",
                    new String[]{dataType},
                    " createdDate DESC ");
        }
    }

    /**
     * Nothing to release; the loader itself owns and closes its cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
