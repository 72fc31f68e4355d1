/*
 * Builds a CursorLoader over the cached data-point table for a time window and picks rows by which
 * ratings they carry. Callers pack the window and two flags with createArguments and pass that
 * Bundle to a LoaderManager, which hands it back to onCreateLoader. The Bundle keys are the only
 * contract between the two. Subclasses supply onLoadFinished, and a reset needs no cleanup.
 */
package com.ua.telrovik.data.dataseriescache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

import org.joda.time.LocalDate;

public abstract class DataPointLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * These keys are shared by createArguments and onCreateLoader; renaming one side alone makes
     * getLong or getBoolean fall back to 0 or false.
     */
    private static final String BUNDLE_KEY_START_DATE = "startDate";
    private static final String BUNDLE_KEY_END_DATE = "endDate";
    private static final String BUNDLE_KEY_INCLUDE_NUTRITION = "includeNutrition";
    private static final String BUNDLE_KEY_INCLUDE_SELF_ASSESSMENT = "includeSelfAssessment";

    private Context context;

    /**
     * Covers the whole day in the default time zone, inclusive at both ends: from start of day T
     * to T + 86,399,999 ms on a 24-hour day, which matches the <= in the selection.
     */
    public static Bundle createArguments(LocalDate date, boolean includeNutrition, boolean includeSelfAssessment) {
        long startDate = date.toDateTimeAtStartOfDay().getMillis();
        long endDate = date.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).getMillis();
        return createArguments(startDate, endDate, includeNutrition, includeSelfAssessment);
    }

    public static Bundle createArguments(long startDate, long endDate, boolean includeNutrition, boolean includeSelfAssessment) {
        Bundle bundle = new Bundle(4);
        bundle.putLong(BUNDLE_KEY_START_DATE, startDate);
        bundle.putLong(BUNDLE_KEY_END_DATE, endDate);
        bundle.putBoolean(BUNDLE_KEY_INCLUDE_NUTRITION, includeNutrition);
        bundle.putBoolean(BUNDLE_KEY_INCLUDE_SELF_ASSESSMENT, includeSelfAssessment);
        return bundle;
    }

    public DataPointLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        long startDate = args.getLong(BUNDLE_KEY_START_DATE);
        long endDate = args.getLong(BUNDLE_KEY_END_DATE);
        boolean includeNutrition = args.getBoolean(BUNDLE_KEY_INCLUDE_NUTRITION);
        boolean includeSelfAssessment = args.getBoolean(BUNDLE_KEY_INCLUDE_SELF_ASSESSMENT);

        String selection;
        // Both flags return every row in the window. Nutrition alone requires a nutrition rating.
        // Any other mix, including both false, requires a self-assessment rating.
        if (includeNutrition && includeSelfAssessment) {
            selection = "dateTime >= ? AND dateTime <= ?";
        } else if (includeNutrition) {
            selection = "dateTime >= ? AND dateTime <= ? AND nutritionRating NOT NULL";
        } else {
            selection = "dateTime >= ? AND dateTime <= ? AND selfAssessmentRating NOT NULL";
        }
        // Bounds are compared as epoch milliseconds, with the newest rows first.
        String[] selectionArgs = {String.valueOf(startDate), String.valueOf(endDate)};
        return new CursorLoader(context, CommonCacheContentProvider.DATA_POINT_URI, null, selection, selectionArgs, "dateTime DESC");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // No-op
    }
}
