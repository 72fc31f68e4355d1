package com.ua.telrovik.db.sql.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.types.GameFormat;

import java.util.Date;

/**
 * One OfficialBasketballStatEntry as a row of the officialBasketballStats table, and back.
 * Dates are stored as milliseconds and choices as their values.
 */
public class OfficialBasketballStatMapper {

    public static ContentValues toContentValues(OfficialBasketballStatEntry entry) {
        ContentValues values = new ContentValues();
        values.put("workout_id", entry.getWorkoutId());
        values.put("user_id", entry.getUserId());
        values.put("start_time", entry.getStartTime() == null ? null : entry.getStartTime().getTime());
        values.put("duration", entry.getDuration());
        values.put("date", entry.getDate() == null ? null : entry.getDate().getTime());
        values.put("team_name", entry.getTeamName());
        values.put("score", entry.getScore());
        values.put("opponent_team_name", entry.getOpponentTeamName());
        values.put("opponent_score", entry.getOpponentScore());
        values.put("game_type", entry.getGameType() == null ? null : entry.getGameType().getValue());
        values.put("position", entry.getPosition());
        values.put("total_points", entry.getTotalPoints());
        values.put("field_goals_made", entry.getFieldGoalsMade());
        values.put("field_goals_attempted", entry.getFieldGoalsAttempted());
        values.put("three_pointers_made", entry.getThreePointersMade());
        values.put("three_pointers_attempted", entry.getThreePointersAttempted());
        values.put("free_throws_made", entry.getFreeThrowsMade());
        values.put("free_throws_attempted", entry.getFreeThrowsAttempted());
        values.put("offensive_rebounds", entry.getOffensiveRebounds());
        values.put("offensive_total", entry.getOffensiveTotal());
        values.put("assists", entry.getAssists());
        values.put("blocks", entry.getBlocks());
        values.put("turnovers", entry.getTurnovers());
        values.put("steals", entry.getSteals());
        values.put("personal_fouls", entry.getPersonalFouls());
        values.put("minutes_played", entry.getMinutesPlayed());
        return values;
    }

    /**
     * Reads the row the cursor is on.
     */
    public static OfficialBasketballStatEntry fromCursor(Cursor cursor) {
        return new OfficialBasketballStatEntry(
                cursor.getString(cursor.getColumnIndexOrThrow("workout_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("user_id")),
                cursor.isNull(cursor.getColumnIndexOrThrow("start_time")) ? null : new Date(cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.isNull(cursor.getColumnIndexOrThrow("date")) ? null : new Date(cursor.getLong(cursor.getColumnIndexOrThrow("date"))),
                cursor.getString(cursor.getColumnIndexOrThrow("team_name")),
                cursor.getInt(cursor.getColumnIndexOrThrow("score")),
                cursor.getString(cursor.getColumnIndexOrThrow("opponent_team_name")),
                cursor.getInt(cursor.getColumnIndexOrThrow("opponent_score")),
                GameFormat.fromValue(cursor.getString(cursor.getColumnIndexOrThrow("game_type"))),
                cursor.getString(cursor.getColumnIndexOrThrow("position")),
                cursor.getInt(cursor.getColumnIndexOrThrow("total_points")),
                cursor.getInt(cursor.getColumnIndexOrThrow("field_goals_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("field_goals_attempted")),
                cursor.getInt(cursor.getColumnIndexOrThrow("three_pointers_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("three_pointers_attempted")),
                cursor.getInt(cursor.getColumnIndexOrThrow("free_throws_made")),
                cursor.getInt(cursor.getColumnIndexOrThrow("free_throws_attempted")),
                cursor.getInt(cursor.getColumnIndexOrThrow("offensive_rebounds")),
                cursor.getInt(cursor.getColumnIndexOrThrow("offensive_total")),
                cursor.getInt(cursor.getColumnIndexOrThrow("assists")),
                cursor.getInt(cursor.getColumnIndexOrThrow("blocks")),
                cursor.getInt(cursor.getColumnIndexOrThrow("turnovers")),
                cursor.getInt(cursor.getColumnIndexOrThrow("steals")),
                cursor.getInt(cursor.getColumnIndexOrThrow("personal_fouls")),
                cursor.getInt(cursor.getColumnIndexOrThrow("minutes_played")));
    }
}
