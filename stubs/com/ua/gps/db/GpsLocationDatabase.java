/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * The fixes of one workout, in the database "GpsLocationDatabase_<id>".
 */
package com.ua.gps.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GpsLocationDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "locations";

    private GpsLocationDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public static GpsLocationDatabase open(Context context, String id) {
        return new GpsLocationDatabase(context, WorkoutIdDatabase.databaseName("GpsLocationDatabase", id));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (time INTEGER, provider TEXT, latitude REAL, longitude REAL,"
                + " altitude REAL, speed REAL, accuracy REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(Location location) {
        ContentValues values = new ContentValues();
        values.put("time", location.getTime());
        values.put("provider", location.getProvider());
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        values.put("altitude", location.getAltitude());
        values.put("speed", location.getSpeed());
        values.put("accuracy", location.getAccuracy());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<Location> query(long start, long end) {
        List<Location> locations = new ArrayList<Location>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "time BETWEEN ? AND ?",
                new String[] {Long.toString(start), Long.toString(end)}, null, null, "time");
        try {
            while (cursor.moveToNext()) {
                Location location = new Location(cursor.getString(1));
                location.setTime(cursor.getLong(0));
                location.setLatitude(cursor.getDouble(2));
                location.setLongitude(cursor.getDouble(3));
                location.setAltitude(cursor.getDouble(4));
                location.setSpeed(cursor.getFloat(5));
                location.setAccuracy(cursor.getFloat(6));
                locations.add(location);
            }
        } finally {
            cursor.close();
        }
        return locations;
    }
}
