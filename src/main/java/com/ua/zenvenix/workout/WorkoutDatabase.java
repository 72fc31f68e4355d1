package com.ua.zenvenix.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the workouts whose creation failed, to send them again later: each row holds the
 * workout's JSON, whether it was made together with a not yet posted activity story, and how
 * often sending it has failed. A stored workout's local id is its row id.
 */
public class WorkoutDatabase extends SQLiteOpenHelper {

    private static final String NAME = "mmdk_workouts";
    private static final int VERSION = 1;
    private static final String TABLE = "unsynced_workout";
    private static final String ID = "_id";
    private static final String JSON = "json";
    private static final String LOCAL_ACTIVITY_STORY = "local_activity_story";
    private static final String RETRY_COUNT = "retry_count";

    private final Gson gson = WorkoutGson.get();

    public WorkoutDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + JSON + " TEXT NOT NULL, "
                + LOCAL_ACTIVITY_STORY + " INTEGER NOT NULL, " + RETRY_COUNT + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores a workout, or updates its row when it is stored already; sets its local id.
     */
    public synchronized void save(WorkoutImpl workout) {
        ContentValues values = new ContentValues();
        values.put(JSON, gson.toJson(workout));
        values.put(LOCAL_ACTIVITY_STORY, workout.localActivityStory ? 1 : 0);
        values.put(RETRY_COUNT, workout.retryCount);
        SQLiteDatabase db = getWritableDatabase();
        Long localId = workout.getLocalId();
        if (localId == null || db.update(TABLE, values, ID + " = ?", new String[]{String.valueOf(localId)}) == 0) {
            workout.setLocalId(db.insert(TABLE, null, values));
        }
    }

    /**
     * @param localActivityStory true for the workouts stored with an activity story, false for
     *                           the others
     */
    public synchronized List<Workout> fetch(boolean localActivityStory) {
        List<Workout> workouts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{ID, JSON, RETRY_COUNT},
                LOCAL_ACTIVITY_STORY + " = ?", new String[]{localActivityStory ? "1" : "0"}, null, null, ID);
        try {
            while (cursor.moveToNext()) {
                WorkoutImpl workout = (WorkoutImpl) gson.fromJson(cursor.getString(1), Workout.class);
                workout.setLocalId(cursor.getLong(0));
                workout.retryCount = cursor.getInt(2);
                workout.localActivityStory = localActivityStory;
                workouts.add(workout);
            }
        } finally {
            cursor.close();
        }
        return workouts;
    }

    public synchronized void delete(Long localId) {
        if (localId != null) {
            getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(localId)});
        }
    }
}
