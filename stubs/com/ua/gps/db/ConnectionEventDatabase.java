/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * The connection events of one workout, in the database "ConnectionEventDatabase_<id>".
 */
package com.ua.gps.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ua.gps.model.event.ConnectionEvent;

import java.util.ArrayList;
import java.util.List;

public class ConnectionEventDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "events";

    private ConnectionEventDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public static ConnectionEventDatabase open(Context context, String id) {
        return new ConnectionEventDatabase(context, WorkoutIdDatabase.databaseName("ConnectionEventDatabase", id));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (time INTEGER, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(ConnectionEvent event) {
        ContentValues values = new ContentValues();
        values.put("time", event.getTime());
        values.put("type", event.getType().name());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<ConnectionEvent> query(long start, long end) {
        List<ConnectionEvent> events = new ArrayList<ConnectionEvent>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "time BETWEEN ? AND ?",
                new String[] {Long.toString(start), Long.toString(end)}, null, null, "time");
        try {
            while (cursor.moveToNext()) {
                events.add(new ConnectionEvent(cursor.getLong(0), ConnectionEvent.Type.valueOf(cursor.getString(1))));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
