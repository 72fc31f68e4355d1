package com.ua.telrovik.db.sql.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of basketball stats that the user logged with a workout: one table per kind of
 * game, a row per workout and user.
 */
public class StatsDatabaseHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "stats.db";
    static final int DATABASE_VERSION = 1;

    private final Context context;

    public StatsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Whether the database file has been made, that is, whether stats were ever saved here.
     */
    public boolean databaseExists() {
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE officialBasketballStats ("
                + "workout_id TEXT, "
                + "user_id TEXT, "
                + "start_time INTEGER, "
                + "duration INTEGER, "
                + "date INTEGER, "
                + "team_name TEXT, "
                + "score INTEGER, "
                + "opponent_team_name TEXT, "
                + "opponent_score INTEGER, "
                + "game_type TEXT, "
                + "position TEXT, "
                + "total_points INTEGER, "
                + "field_goals_made INTEGER, "
                + "field_goals_attempted INTEGER, "
                + "three_pointers_made INTEGER, "
                + "three_pointers_attempted INTEGER, "
                + "free_throws_made INTEGER, "
                + "free_throws_attempted INTEGER, "
                + "offensive_rebounds INTEGER, "
                + "offensive_total INTEGER, "
                + "assists INTEGER, "
                + "blocks INTEGER, "
                + "turnovers INTEGER, "
                + "steals INTEGER, "
                + "personal_fouls INTEGER, "
                + "minutes_played INTEGER)");
        db.execSQL("CREATE TABLE pickupBasketballStats ("
                + "workout_id TEXT, "
                + "user_id TEXT, "
                + "start_time INTEGER, "
                + "duration INTEGER, "
                + "wins INTEGER, "
                + "losses INTEGER, "
                + "dunks INTEGER, "
                + "blocks INTEGER, "
                + "steals INTEGER, "
                + "points_played_to INTEGER, "
                + "game_type TEXT, "
                + "court_type TEXT)");
        db.execSQL("CREATE TABLE practiceBasketballStats ("
                + "workout_id TEXT, "
                + "user_id TEXT, "
                + "start_time INTEGER, "
                + "duration INTEGER, "
                + "field_goals_made INTEGER, "
                + "field_goals_attempted INTEGER, "
                + "three_pointers_made INTEGER, "
                + "three_pointers_attempted INTEGER, "
                + "free_throws_made INTEGER, "
                + "free_throws_attempted INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
