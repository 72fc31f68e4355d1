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
        values.put("assists", entry.getAssists());
        values.put("rebounds", entry.getRebounds());
        values.put("steals", entry.getSteals());
        values.put("blocks", entry.getBlocks());
        values.put("turnovers", entry.getTurnovers());
        values.put("fouls", entry.getFouls());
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
                cursor.getInt(cursor.getColumnIndexOrThrow("assists")),
                cursor.getInt(cursor.getColumnIndexOrThrow("rebounds")),
                cursor.getInt(cursor.getColumnIndexOrThrow("steals")),
                cursor.getInt(cursor.getColumnIndexOrThrow("blocks")),
                cursor.getInt(cursor.getColumnIndexOrThrow("turnovers")),
                cursor.getInt(cursor.getColumnIndexOrThrow("fouls")));
    }
}
