package com.ua.telrovik.data.commoncache;

import android.content.ContentValues;
import android.database.Cursor;

import b.a.a.b.a_2;
import b.a.a.b.c_2;

import com.google.gson.f;

/**
 * Custom Gson field converter to store a given object's Gson representation in a SQLite
 * database and parse it out of the database on retrieval.
 */
public class GsonFieldConverter<T> implements c_2<T> {
    private f gson;
    private Class<T> clazz;

    /**
     * clazz supplies the runtime type to parse into, since T alone is erased.
     */
    public GsonFieldConverter(f gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
	public T fromCursorValue(Cursor cursor, int columnIndex) {
		// convert strings retrieved from the cache to their corresponding objects
		return gson.a(cursor.getString(columnIndex), clazz);
	}

	@Override
	public void toContentValue(T value, String key, ContentValues values) {
		// store strings as their Gson representation
		values.put(key, gson.b(value));
	}

	@Override
	public a_2.b_2 getColumnType() {
		// TEXT matches the string that toContentValue writes and fromCursorValue reads back.
		return a_2.b_2.TEXT;
	}
}
