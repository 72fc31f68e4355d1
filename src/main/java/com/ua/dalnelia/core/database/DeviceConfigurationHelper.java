package com.ua.dalnelia.core.database;

import android.content.ContentValues;
import android.database.Cursor;

/** Reads and writes the device database's columns; a column the row lacks reads as null. */
final class DeviceConfigurationHelper {

    private DeviceConfigurationHelper() {
    }

    static void writeString(ContentValues values, String column, String value) {
        values.put(column, value);
    }

    static void writeInteger(ContentValues values, String column, int value) {
        values.put(column, value);
    }

    static String readString(int index, Cursor cursor) {
        return isPresent(index, cursor) ? cursor.getString(index) : null;
    }

    static Integer readInteger(int index, Cursor cursor) {
        return isPresent(index, cursor) ? cursor.getInt(index) : null;
    }

    private static boolean isPresent(int index, Cursor cursor) {
        return index < cursor.getColumnCount() && !cursor.isNull(index);
    }
}
