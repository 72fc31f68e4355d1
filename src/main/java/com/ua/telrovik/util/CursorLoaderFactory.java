/*
 * Builds argument bundles and, from them, cursor loaders that query the aggregate table of the
 * common cache content provider. createArguments stores a date range, a period and either one data
 * type or an array of data types under fixed keys. createLoader reads those keys back and builds a
 * parameterised selection. Bundles from either overload work, because the array key takes
 * precedence when present. Rows are filtered on period, data type and an inclusive date range,
 * then sorted by ascending date.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;

import java.util.Collections;

public class CursorLoaderFactory {

	
	protected static final String BUNDLE_KEY_START_DATE = "startDate";
	protected static final String BUNDLE_KEY_END_DATE = "endDate";
	protected static final String BUNDLE_KEY_PERIOD = "period";
	protected static final String BUNDLE_KEY_DATA_TYPE = "dataType";
    protected static final String BUNDLE_KEY_DATA_TYPE_ARRAY = "dataTypeArray";
	
	public CursorLoaderFactory() {
		
	}

	/**
	 * A call with exactly one data type binds to this fixed-arity overload rather than the varargs
	 * one, so the value is stored under the single-type key.
	 */
	public Bundle createArguments(long startDate, long endDate, String period, @Aggregate.DataTypes String dataType) {
		// The capacity of 4 is only an initial size hint for the Bundle.
		Bundle b = new Bundle(4);
		b.putLong(BUNDLE_KEY_START_DATE, startDate);
		b.putLong(BUNDLE_KEY_END_DATE, endDate);
		b.putString(BUNDLE_KEY_PERIOD, period);
		b.putString(BUNDLE_KEY_DATA_TYPE, dataType);
		return b;
	}

    public Bundle createArguments(long startDate, long endDate, String period, @Aggregate.DataTypes String... dataType) {
        Bundle b = new Bundle(4);
        b.putLong(BUNDLE_KEY_START_DATE, startDate);
        b.putLong(BUNDLE_KEY_END_DATE, endDate);
        b.putString(BUNDLE_KEY_PERIOD, period);
        b.putStringArray(BUNDLE_KEY_DATA_TYPE_ARRAY, dataType);
        return b;
    }

	public Loader<Cursor> createLoader(final int id, final Bundle args, final Context context) {
		// Missing keys read as 0 for the dates and as null for the strings.
		long startDate = args.getLong(BUNDLE_KEY_START_DATE);
		long endDate = args.getLong(BUNDLE_KEY_END_DATE);
		String period = args.getString(BUNDLE_KEY_PERIOD);
		String dataType = args.getString(BUNDLE_KEY_DATA_TYPE);
        String[] dataTypes = args.getStringArray(BUNDLE_KEY_DATA_TYPE_ARRAY);

        String selection;
        String[] selectionArgs;

        if (dataTypes != null) {
            // Emits one placeholder per data type; for three types the clause becomes "dataType IN
            // (?,?,?)".
            selection = String.format("period = ? AND dataType IN (%s) AND date >= ? AND date <= ?",
                    TextUtils.join(",", Collections.nCopies(dataTypes.length, "?")));
            // Argument order must follow the placeholders: the period first, then each data type,
            // then the start and end dates. For three types the array is [period, t1, t2, t3,
            // start, end], six entries in all.
            selectionArgs = new String[dataTypes.length + 3];
            selectionArgs[0] = period;
            System.arraycopy(dataTypes, 0, selectionArgs, 1, dataTypes.length);
            selectionArgs[dataTypes.length + 1] = String.valueOf(startDate);
            selectionArgs[dataTypes.length + 2] = String.valueOf(endDate);
        } else {
            selection = "period = ? AND dataType = ? AND date >= ? AND date <= ?";
            // The dates are bound as decimal strings of their long values, and both bounds are
            // inclusive.
            selectionArgs = new String[] {period, dataType, String.valueOf(startDate), String.valueOf(endDate)};
        }
        return new CursorLoader(context, CommonCacheContentProvider.AGGREGATE_URI, null, selection, selectionArgs, "date ASC");
	}

}
