package com.ua.zenvenix.cache.database.definition;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A INTEGER column holding Long values.
 */
public class LongColumnDefinition extends ColumnDefinition<Long> {

    public LongColumnDefinition(int columnIndex, String columnName) {
        super(columnIndex, columnName);
    }

    @Override
    public String getColumnType() {
        return "INTEGER";
    }

    @Override
    protected Long readValue(Cursor cursor, int index) {
        return cursor.getLong(index);
    }

    @Override
    protected void writeValue(Long value, ContentValues values) {
        values.put(getColumnName(), value);
    }
}
