package com.ua.zenvenix.cache.database.definition;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One column of a cache table: its place in the table, its name and SQL type, and how a value of
 * type T is read from a cursor and written to ContentValues. A null value is stored as NULL.
 */
public abstract class ColumnDefinition<T> {

    private final int columnIndex;
    private final String columnName;

    protected ColumnDefinition(int columnIndex, String columnName) {
        this.columnIndex = columnIndex;
        this.columnName = columnName;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * The column's SQL type, such as TEXT.
     */
    public abstract String getColumnType();

    /**
     * Reads by name, so that a query's column order does not matter; null when the cell is NULL
     * or the cursor lacks the column.
     */
    public T read(Cursor cursor) {
        int index = cursor.getColumnIndex(columnName);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return readValue(cursor, index);
    }

    protected abstract T readValue(Cursor cursor, int index);

    public void write(T value, ContentValues values) {
        if (value == null) {
            values.putNull(columnName);
        } else {
            writeValue(value, values);
        }
    }

    protected abstract void writeValue(T value, ContentValues values);
}
