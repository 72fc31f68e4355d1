package com.ua.telrovik.db.sql.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;

import java.util.Date;

/**
 * One PracticeBasketballStatEntry as a row of the practiceBasketballStats table, and back.
 * Dates are stored as milliseconds and choices as their values.
 */
public class PracticeBasketballStatMapper {

    public static ContentValues toContentValues(PracticeBasketballStatEntry entry) {
        ContentValues values = new ContentValues();
        values.put("workout_id", entry.getWorkoutId());
        values.put("user_id", entry.getUserId());
        values.put("start_time", entry.getStartTime() == null ? null : entry.getStartTime().getTime());
        values.put("duration", entry.getDuration());
        values.put("field_goals_made", entry.getFieldGoalsMade());
        values.put("field_goals_attempted", entry.getFieldGoalsAttempted());
        values.put("three_pointers_made", entry.getThreePointersMade());
        values.put("three_pointers_attempted", entry.getThreePointersAttempted());
        values.put("free_throws_made", entry.getFreeThrowsMade());
        values.put("free_throws_attempted", entry.getFreeThrowsAttempted());
        return values;
    }

    /**
     * Reads the row the cursor is on.
     */
    public static PracticeBasketballStatEntry fromCursor(Cursor cursor) {
        return new PracticeBasketballStatEntry(
                cursor.getString(cursor.getColumnIndexOrThrow("workout_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("user_id")),
                cursor.isNull(cursor.getColumnIndexOrThrow("start_time")) ? null : new Date(cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.getInt(cursor.getColumnIndexOrThrow("field_goals_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("field_goals_attempted")),
                cursor.getInt(cursor.getColumnIndexOrThrow("three_pointers_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("three_pointers_attempted")),
                cursor.getInt(cursor.getColumnIndexOrThrow("free_throws_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("free_throws_attempted")));
    }
}
