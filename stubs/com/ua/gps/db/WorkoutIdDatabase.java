/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Remembers the workouts (by start-time id) whose GPS and event databases were kept, and gives the
 * name of such a database, "<kind>_<id>", or null when the id was not saved.
 */
package com.ua.gps.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutIdDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "workout_ids";

    private WorkoutIdDatabase(Context context) {
        super(context, "WorkoutIdDatabase", null, 1);
    }

    public static WorkoutIdDatabase open(Context context) {
        return new WorkoutIdDatabase(context);
    }

    static String databaseName(String kind, String id) {
        return id.startsWith(kind + "_") ? id : kind + "_" + id;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[] {id});
    }

    public String getDatabaseName(String kind, String id) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?", new String[] {id}, null, null, null);
        try {
            return cursor.moveToFirst() ? databaseName(kind, id) : null;
        } finally {
            cursor.close();
        }
    }
}
