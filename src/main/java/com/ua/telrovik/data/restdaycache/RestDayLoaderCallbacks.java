/*
 * Builds CursorLoaders over cached rest days whose date falls between two epoch-millisecond
 * bounds, newest first. createArguments packs the bounds into a Bundle, and onCreateLoader unpacks
 * them with the same keys. Subclasses must still supply onLoadFinished.
 */
package com.ua.telrovik.data.restdaycache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

import org.joda.time.LocalDate;

public abstract class RestDayLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String BUNDLE_KEY_START_DATE = "startDate";
    private static final String BUNDLE_KEY_END_DATE = "endDate";

    private Context context;

    /**
     * The bounds cover one local day: midnight to the next midnight minus 1 ms, both inclusive.
     * For a 24-hour day starting at S, the end is S + 86,399,999.
     */
    public static Bundle createArguments(LocalDate dateDate) {
        return createArguments(
                dateDate.toDateTimeAtStartOfDay().getMillis(),
                dateDate.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).getMillis());
    }

    public static Bundle createArguments(long startDate, long endDate) {
        Bundle args = new Bundle(4);
        args.putLong(BUNDLE_KEY_START_DATE, startDate);
        args.putLong(BUNDLE_KEY_END_DATE, endDate);
        return args;
    }

    public RestDayLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // If a key is missing, getLong returns 0, which would give a range starting or ending at
        // the epoch.
        long startDate = args.getLong(BUNDLE_KEY_START_DATE);
        long endDate = args.getLong(BUNDLE_KEY_END_DATE);
        // This is the same selection and order that RestDayCacheManager.getRestDay uses, so the
        // loader sees the same rows.
        return new CursorLoader(
                context,
                CommonCacheContentProvider.REST_DAY_URI,
                null,
                "date >= ? AND date <= ?",
                new String[]{String.valueOf(startDate), String.valueOf(endDate)},
                "date DESC");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
