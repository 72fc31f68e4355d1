package com.ua.telrovik.data.usergoalcache.model;

import android.content.ContentValues;
import android.database.Cursor;

import b.a.a.b.a_2;
import b.a.a.b.c_2;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Period;

/**
 * Stores a Period as its toString text.
 */
public class PeriodFieldConverter implements c_2<Period> {

	@Override
    public Period fromCursorValue(Cursor c, int index) {
	    Period period = null;
		try {
			// Text that fails to parse is logged and gives null, so readers must handle a null
			// period.
			period = Period.parse(c.getString(index));
		} catch (UaException e) {
	        UaLog.error("Error parsing period string.", e);
		}
		return period;
    }

	@Override
    public void toContentValue(Period value, String name, ContentValues c) {
		// value must be non-null here.
		c.put(name, value.toString());
    }

	@Override
    public a_2.b_2 getColumnType() {
	    return a_2.b_2.TEXT;
    }

}
