package com.ua.telrovik.db.sql.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;

import java.util.Date;

/**
 * One PickupBasketballStatEntry as a row of the pickupBasketballStats table, and back.
 * Dates are stored as milliseconds and choices as their values.
 */
public class PickupBasketballStatMapper {

    public static ContentValues toContentValues(PickupBasketballStatEntry entry) {
        ContentValues values = new ContentValues();
        values.put("workout_id", entry.getWorkoutId());
        values.put("user_id", entry.getUserId());
        values.put("start_time", entry.getStartTime() == null ? null : entry.getStartTime().getTime());
        values.put("duration", entry.getDuration());
        values.put("wins", entry.getWins());
        values.put("losses", entry.getLosses());
        values.put("dunks", entry.getDunks());
        values.put("blocks", entry.getBlocks());
        values.put("steals", entry.getSteals());
        values.put("points_played_to", entry.getPointsPlayedTo());
        values.put("game_type", entry.getGameType() == null ? null : entry.getGameType().getValue());
        values.put("court_type", entry.getCourtType() == null ? null : entry.getCourtType().getValue());
        return values;
    }

    /**
     * Reads the row the cursor is on.
     */
    public static PickupBasketballStatEntry fromCursor(Cursor cursor) {
        return new PickupBasketballStatEntry(
                cursor.getString(cursor.getColumnIndexOrThrow("workout_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("user_id")),
                cursor.isNull(cursor.getColumnIndexOrThrow("start_time")) ? null : new Date(cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.getInt(cursor.getColumnIndexOrThrow("wins")),
                cursor.getInt(cursor.getColumnIndexOrThrow("losses")),
                cursor.getInt(cursor.getColumnIndexOrThrow("dunks")),
                cursor.getInt(cursor.getColumnIndexOrThrow("blocks")),
                cursor.getInt(cursor.getColumnIndexOrThrow("steals")),
                cursor.getInt(cursor.getColumnIndexOrThrow("points_played_to")),
                PickupGameType.fromValue(cursor.getString(cursor.getColumnIndexOrThrow("game_type"))),
                CourtSize.fromValue(cursor.getString(cursor.getColumnIndexOrThrow("court_type"))));
    }
}
