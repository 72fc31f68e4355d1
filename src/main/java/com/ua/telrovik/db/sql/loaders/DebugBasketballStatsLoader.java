/*
 * Reads every basketball stat entry of the current user from the official, pickup and practice
 * tables and returns them as one list, official rows first, then pickup, then practice. queryStats
 * opens its own readable database through StatsDatabaseHelper and turns each row into an entry
 * with that table's mapper. It closes each cursor and finally the database. mUserManager must be
 * injected before loadData runs, since the query argument comes from it.
 */
package com.ua.telrovik.db.sql.loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ua.telrovik.db.sql.helper.StatsDatabaseHelper;
import com.ua.telrovik.db.sql.util.OfficialBasketballStatMapper;
import com.ua.telrovik.db.sql.util.PickupBasketballStatMapper;
import com.ua.telrovik.db.sql.util.PracticeBasketballStatMapper;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class DebugBasketballStatsLoader extends BaseLoader {
    @Inject
    UserManager mUserManager;

    public DebugBasketballStatsLoader (Context context) {
        super(context);
    }

    @Override
    protected Object loadData() {
        return queryStats();
    }

    /**
     * Returns an empty list when none of the three tables has a row for the user.
     */
    protected ArrayList<BaseBasketballStatEntry> queryStats() {
        StatsDatabaseHelper dbHelper = new StatsDatabaseHelper(getContext());
        SQLiteDatabase statsDb = dbHelper.getReadableDatabase();

        ArrayList<BaseBasketballStatEntry> statsList = new ArrayList<BaseBasketballStatEntry>();

        // The user id is read once and reused as the only selection argument for all three
        // queries.
        String[] userIdArg = new String[] { mUserManager.getCurrentUserRef().getId() };
        Cursor cursor = statsDb.query("officialBasketballStats",
                null, "user_id=?", userIdArg, null, null, null);
        // The count check guards the do-while, which would otherwise map a row before any move had
        // succeeded; with zero rows nothing is added and the cursor is just closed.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                statsList.add(OfficialBasketballStatMapper.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        cursor = statsDb.query("pickupBasketballStats",
                null, "user_id=?", userIdArg, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                statsList.add(PickupBasketballStatMapper.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        cursor = statsDb.query("practiceBasketballStats",
                null, "user_id=?", userIdArg, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                statsList.add(PracticeBasketballStatMapper.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        // Runs after all three cursors are closed, so no cursor outlives the database.
        statsDb.close();

        return statsList;
    }

    /**
     * Closes a cursor only if it is still open, so calling it twice is harmless.
     */
    private void closeCursor(Cursor cursor) {
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }
}
