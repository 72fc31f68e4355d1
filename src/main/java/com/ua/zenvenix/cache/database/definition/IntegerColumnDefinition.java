package com.ua.zenvenix.cache.database.definition;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A INTEGER column holding Integer values.
 */
public class IntegerColumnDefinition extends ColumnDefinition<Integer> {

    public IntegerColumnDefinition(int columnIndex, String columnName) {
        super(columnIndex, columnName);
    }

    @Override
    public String getColumnType() {
        return "INTEGER";
    }

    @Override
    protected Integer readValue(Cursor cursor, int index) {
        return cursor.getInt(index);
    }

    @Override
    protected void writeValue(Integer value, ContentValues values) {
        values.put(getColumnName(), value);
    }
}
