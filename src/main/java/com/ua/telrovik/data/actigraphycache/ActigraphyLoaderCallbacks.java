/*
 * Builds CursorLoaders over the actigraphy table of CommonCacheContentProvider, choosing the query
 * from a Bundle filled by the static createArguments overloads. A caller builds arguments with one
 * overload and hands them to LoaderManager, which calls onCreateLoader. The keys present in the
 * Bundle select one of four queries: a single day, a day plus the day before, an inclusive range,
 * or the newest row when no Bundle is given. Subclasses supply onLoadFinished.
 */
package com.ua.telrovik.data.actigraphycache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

import org.joda.time.LocalDate;

public abstract class ActigraphyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle keys shared by createArguments and onCreateLoader; whether the yesterday or
     * start_date key is present decides which query is built.
     */
    private static final String BUNDLE_KEY_YESTERDAY = "yesterday";
    private static final String BUNDLE_KEY_DATE = "date";
    private static final String BUNDLE_KEY_START_DATE = "start_date";

    private Context context;

    public ActigraphyLoaderCallbacks(final Context context) {
        this.context = context;
    }

    public static Bundle createArguments(final LocalDate date) {
        return createArguments(date, false);
    }

    public static Bundle createArguments(final LocalDate date, final boolean yesterday) {
        // The capacity matches the entries stored: one for the date, plus one when the previous
        // day is added.
        int capacity = yesterday ? 2 : 1;
        Bundle args = new Bundle(capacity);
        args.putString(BUNDLE_KEY_DATE, date.toString());
        if (yesterday) {
            // For a day D this stores D under date and D minus one day under yesterday, which
            // onCreateLoader turns into two equality matches.
            args.putString(BUNDLE_KEY_YESTERDAY, date.minusDays(1).toString());
        }
        return args;
    }

    /**
     * Creates the Bundle arguments for the loader for the range from startDate to endDate.
     */
    public static Bundle createArguments(final LocalDate startDate, final LocalDate endDate) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_DATE, endDate.toString());
        args.putString(BUNDLE_KEY_START_DATE, startDate.toString());
        return args;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        CursorLoader loader;
        if (args != null) {
            String date = args.getString(BUNDLE_KEY_DATE);
            // The yesterday key is checked before start_date, so a Bundle carrying both keys gets
            // the two-day query.
            if (args.containsKey(BUNDLE_KEY_YESTERDAY)) {
                String yesterday = args.getString(BUNDLE_KEY_YESTERDAY);
                loader = new CursorLoader(context,
                        CommonCacheContentProvider.ACTIGRAPHY_URI,
                        null,
                        "date = ? OR date = ?",
                        new String[]{date, yesterday},
                        null);
            } else if (args.containsKey(BUNDLE_KEY_START_DATE)) {
                String startDate = args.getString(BUNDLE_KEY_START_DATE);
                loader = new CursorLoader(context,
                        CommonCacheContentProvider.ACTIGRAPHY_URI,
                        null,
                        "date BETWEEN ? AND ?",
                        new String[]{startDate, date},
                        "date DESC");
            } else {
                loader = new CursorLoader(context,
                        CommonCacheContentProvider.ACTIGRAPHY_URI,
                        null,
                        "date = ?",
                        new String[]{date},
                        null);
            }
        } else {
            loader = new CursorLoader(context,
                    CommonCacheContentProvider.ACTIGRAPHY_URI,
                    null,
                    null,
                    null,
                    "date DESC LIMIT 1");
        }
        return loader;
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {}

}
