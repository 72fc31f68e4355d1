/*
 * Converts the `Period` field between a text column and a `Period` object for Cupboard. Reads
 * parse the stored string, and writes store `value.toString()` in a column declared as TEXT.
 */
package com.ua.telrovik.data.usergoalcache.model;

import android.content.ContentValues;
import android.database.Cursor;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Period;

public class PeriodFieldConverter implements FieldConverter<Period> {

	@Override
    public Period fromCursorValue(Cursor c, int index) {
	    // Stays null when `Period.parse` throws `UaException`, so an unreadable string gives a
	    // null field after the error is logged, and the row read goes on.
	    Period period = null;
		try {
			period = Period.parse(c.getString(index));
		} catch (UaException e) {
	        UaLog.error("Error parsing period string.", e);
		}
		return period;
    }

	@Override
    public void toContentValue(Period value, String name, ContentValues c) {
		c.put(name, value.toString());
    }

	@Override
    public EntityConverter.ColumnType getColumnType() {
	    return EntityConverter.ColumnType.TEXT;
    }

}
