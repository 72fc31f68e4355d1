package com.ua.zenvenix.cache.database.definition;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A REAL column holding Double values.
 */
public class DoubleColumnDefinition extends ColumnDefinition<Double> {

    public DoubleColumnDefinition(int columnIndex, String columnName) {
        super(columnIndex, columnName);
    }

    @Override
    public String getColumnType() {
        return "REAL";
    }

    @Override
    protected Double readValue(Cursor cursor, int index) {
        return cursor.getDouble(index);
    }

    @Override
    protected void writeValue(Double value, ContentValues values) {
        values.put(getColumnName(), value);
    }
}
