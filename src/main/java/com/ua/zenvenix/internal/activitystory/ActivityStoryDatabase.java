package com.ua.zenvenix.internal.activitystory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGson;
import com.ua.zenvenix.activitystory.ActivityStoryImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stories made on the device that are not yet posted: each row holds the story's
 * JSON, the local workout it goes with, its upload notification and how often posting it has
 * failed. A stored story's local id is its row id.
 */
public class ActivityStoryDatabase extends SQLiteOpenHelper {

    private static final String NAME = "mmdk_activity_stories";
    private static final int VERSION = 1;
    private static final String TABLE = "unsynced_activity_story";
    private static final String ID = "_id";
    private static final String JSON = "json";
    private static final String LOCAL_WORKOUT_ID = "local_workout_id";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String RETRY_COUNT = "retry_count";

    private final Gson gson = ActivityStoryGson.get();

    public ActivityStoryDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + JSON + " TEXT NOT NULL, "
                + LOCAL_WORKOUT_ID + " INTEGER NOT NULL, " + NOTIFICATION_ID + " INTEGER NOT NULL, "
                + RETRY_COUNT + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores a story, or updates its row when it is stored already; sets its local id.
     */
    public synchronized void save(ActivityStoryImpl story) {
        ContentValues values = new ContentValues();
        values.put(JSON, gson.toJson(story));
        values.put(LOCAL_WORKOUT_ID, story.localWorkoutId);
        values.put(NOTIFICATION_ID, story.notificationId);
        values.put(RETRY_COUNT, story.retryCount);
        SQLiteDatabase db = getWritableDatabase();
        Long localId = story.getLocalId();
        if (localId == null || db.update(TABLE, values, ID + " = ?", new String[]{String.valueOf(localId)}) == 0) {
            story.setLocalId(db.insert(TABLE, null, values));
        }
    }

    public synchronized List<ActivityStory> fetchAll() {
        List<ActivityStory> stories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{ID, JSON, LOCAL_WORKOUT_ID, NOTIFICATION_ID, RETRY_COUNT},
                null, null, null, null, ID);
        try {
            while (cursor.moveToNext()) {
                ActivityStoryImpl story = gson.fromJson(cursor.getString(1), ActivityStoryImpl.class);
                story.setLocalId(cursor.getLong(0));
                story.localWorkoutId = cursor.getLong(2);
                story.notificationId = cursor.getInt(3);
                story.retryCount = cursor.getInt(4);
                stories.add(story);
            }
        } finally {
            cursor.close();
        }
        return stories;
    }

    public synchronized void delete(Long localId) {
        if (localId != null) {
            getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(localId)});
        }
    }
}
