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
 * An abstract class that wraps a loader that loads the most recent user goal
 * for the given type and field
 */
public abstract class MostRecentUserGoalLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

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
        // Capacity hint for the two entries below. A null dataField selects the grouped query.
        Bundle args = new Bundle(2);
        args.putString(BUNDLE_KEY_DATA_TYPE, dataType);
        args.putString(BUNDLE_KEY_DATA_FIELD, dataField);
        return args;
    }

    /**
     * Construct an MostRecentUserGoalLoaderCallbacks.
     *
     * @param context the context to use to load data
     */
    public MostRecentUserGoalLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String dataType = args.getString(BUNDLE_KEY_DATA_TYPE);
        String dataField = args.getString(BUNDLE_KEY_DATA_FIELD);
        // Unlike the active-goal loader, neither branch filters on state, so goals in any state
        // qualify.
        if(dataField != null) {
            return new CursorLoader(
                    context,
                    CommonCacheContentProvider.USER_GOAL_URI,
                    null,
                    "dataType = ? AND dataField = ?",
                    new String[]{dataType, dataField},
                    "createdDate DESC LIMIT 1");
        }
        else {
            return new CursorLoader(
                    context,
                    CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI,
                    null,
                    "dataType = ?",
                    new String[]{dataType},
                    "max(createdDate)");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
