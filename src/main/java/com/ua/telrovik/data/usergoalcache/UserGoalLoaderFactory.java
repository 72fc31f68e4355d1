package com.ua.telrovik.data.usergoalcache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;

import org.joda.time.LocalDate;

/**
 *
 * Convenience class to handle the logic around loading UserGoal objects from our LoaderManagers.
 *
 */
public class UserGoalLoaderFactory {

    protected static final String BUNDLE_KEY_START_DATE = "startDate";
    protected static final String BUNDLE_KEY_END_DATE = "endDate";
    protected static final String BUNDLE_KEY_PERIOD = "period";
    protected static final String BUNDLE_KEY_DATA_TYPE_GROUPED = "dataTypeGrouped";

    protected Context context;


    /**
     * Convenience constructor that takes a context.
     */
    public UserGoalLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * Helper method to build a Bundle from parameters required for the CursorLoader query.
     * @param date Date that we are interested in pulling data for.
     * @param period String representation of the period we are interested in.
     * @param dataTypeGrouped Boolean describing whether we should query for all data types grouped or not.
     */
    public static Bundle createArguments(LocalDate date,
                                         String period,
                                         boolean dataTypeGrouped) {
        // End is the last second of the given day in the default zone, e.g. a date of the 5th
        // gives 23:59:59 that day; milliseconds keep the current time's value.
        long endTime = date.toDateTimeAtCurrentTime()
                .withHourOfDay(23)
                .withMinuteOfHour(59)
                .withSecondOfMinute(59)
                .getMillis();

        // Start equals end, so the range is one instant and matches goals active at that moment.
        long startTime = endTime;

        return createArguments(startTime, endTime, period, dataTypeGrouped);
    }

    /**
     * Helper method to build a Bundle from parameters required for the CursorLoader query.
     * @param startTime Start time milliseconds we are interested in pulling data for.
     * @param endTime End time milliseconds we are interested in pulling data for.
     * @param period String representation of the period we are interested in.
     * @param dataTypeGrouped Boolean describing whether we should query for all data types grouped or not.
     */
    public static Bundle createArguments(long startTime,
                                         long endTime,
                                         String period,
                                         boolean dataTypeGrouped) {
        Bundle bundle = new Bundle(4);
        bundle.putLong(BUNDLE_KEY_START_DATE, startTime);
        bundle.putLong(BUNDLE_KEY_END_DATE, endTime);
        bundle.putString(BUNDLE_KEY_PERIOD, period);
        bundle.putBoolean(BUNDLE_KEY_DATA_TYPE_GROUPED, dataTypeGrouped);
        return bundle;
    }

    /**
     * Query for UserGoals of the given period that are active within the given time range.
     * @return a CursorLoader that can be executed via LoaderManager.
     */
    public Loader<Cursor> createLoader(int i, Bundle bundle) {
        // Absent keys read back as 0 and null.
        long startTime = bundle.getLong(BUNDLE_KEY_START_DATE);
        long endTime = bundle.getLong(BUNDLE_KEY_END_DATE);
        String period = bundle.getString(BUNDLE_KEY_PERIOD);

        Uri uri;
        String sortOrder;
        // The grouped query orders by an aggregate ascending; the plain query lists the newest
        // goals first.
        if (bundle.getBoolean(BUNDLE_KEY_DATA_TYPE_GROUPED)) {
            uri = CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI;
            sortOrder = "max(" + UserGoal.COLUMN_CREATED_DATE + ")";
        } else {
            uri = CommonCacheContentProvider.USER_GOAL_URI;
            sortOrder = UserGoal.COLUMN_CREATED_DATE + " DESC";
        }

        // Overlap test: a goal matches when it starts no later than endTime and ends no earlier
        // than startTime, or has no end date.
        String selection = UserGoal.COLUMN_PERIOD + " = ? AND "
                + UserGoal.COLUMN_START_DATE + " <= ? AND "
                + "(" + UserGoal.COLUMN_END_DATE + " >= ? OR " + UserGoal.COLUMN_END_DATE + " is null)";

        // Times are bound as strings, in placeholder order: period, endTime, then startTime.
        String[] args = new String[] {
                period,
                String.valueOf(endTime),
                String.valueOf(startTime)
        };


        return new CursorLoader(
                context,
                uri,
                null,
                selection,
                args,
                sortOrder);
    }
}
