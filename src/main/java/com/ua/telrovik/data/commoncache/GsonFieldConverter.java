package com.ua.telrovik.data.commoncache;

import android.content.ContentValues;
import android.database.Cursor;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

import com.google.gson.Gson;

/**
 * Custom Gson field converter to store a given object's Gson representation in a SQLite
 * database and parse it out of the database on retrieval.
 */
public class GsonFieldConverter<T> implements FieldConverter<T> {
    private Gson gson;
    private Class<T> clazz;

    /**
     * clazz supplies the runtime type to parse into, since T alone is erased.
     */
    public GsonFieldConverter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
	public T fromCursorValue(Cursor cursor, int columnIndex) {
		// convert strings retrieved from the cache to their corresponding objects
		return gson.fromJson(cursor.getString(columnIndex), clazz);
	}

	@Override
	public void toContentValue(T value, String key, ContentValues values) {
		// store strings as their Gson representation
		values.put(key, gson.toJson(value));
	}

	@Override
	public EntityConverter.ColumnType getColumnType() {
		// TEXT matches the string that toContentValue writes and fromCursorValue reads back.
		return EntityConverter.ColumnType.TEXT;
	}
}
