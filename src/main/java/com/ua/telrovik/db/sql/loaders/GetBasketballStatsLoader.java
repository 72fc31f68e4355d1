/*
 * For each workout id, looks up the current user's stat entry in the official table, then pickup,
 * then practice, and keeps only the first match. The result follows the order of workoutIds. An id
 * with no row in any table is skipped, so the result can be shorter than the id list.
 * setWorkoutIds must be called and mUserManager injected before loadData runs, because queryStats
 * iterates the list and reads the user id from the manager.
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
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class GetBasketballStatsLoader extends BaseLoader {
    @Inject
    UserManager mUserManager;

    /**
     * Null until setWorkoutIds stores the caller's list reference in it.
     */
    public ArrayList<String> workoutIds;

    public GetBasketballStatsLoader (Context context) {
        super(context);
    }

    @Override
    protected Object loadData() {
        return queryStats();
    }

    public void setWorkoutIds(ArrayList<String> workoutIds) {
        this.workoutIds = workoutIds;
    }

    protected ArrayList<BaseBasketballStatEntry> queryStats() {
        StatsDatabaseHelper dbHelper = new StatsDatabaseHelper(getContext());
        SQLiteDatabase statsDb = dbHelper.getReadableDatabase();

        ArrayList<BaseBasketballStatEntry> statsList = new ArrayList<BaseBasketballStatEntry>();
        // One cursor variable is reused for every query, and each cursor is closed right after its
        // entry is read.
        Cursor cursor = null;

        // loop over all workoutIds to get the stat entry for each
        Iterator<String> iterator = workoutIds.iterator();
        while (iterator.hasNext()) {
            String workoutId = iterator.next();
            // The two values fill the selection's placeholders in order, workout id then user id,
            // and the user id is fetched again for each workout id.
            String[] selectionArgs = new String[] { workoutId, mUserManager.getCurrentUserRef().getId() };

            // 1.) check in official stats for workoutId
            cursor = statsDb.query("officialBasketballStats",
                    null, "workout_id=? AND user_id=?", selectionArgs, null, null, null);
            OfficialBasketballStatEntry officialEntry = readOfficialEntry(cursor);
            closeCursor(cursor);
            // continue skips the lower-priority tables. If workout "w1" has rows in both the
            // official and pickup tables, only the official entry is added.
            if (null != officialEntry) {
                statsList.add(officialEntry);
                continue;
            }

            // 2.) check in pickup stats for workoutId
            cursor = statsDb.query("pickupBasketballStats",
                    null, "workout_id=? AND user_id=?", selectionArgs, null, null, null);
            PickupBasketballStatEntry pickupEntry = readPickupEntry(cursor);
            closeCursor(cursor);
            if (null != pickupEntry) {
                statsList.add(pickupEntry);
                continue;
            }

            // 3.) check in practice stats for workoutId
            cursor = statsDb.query("practiceBasketballStats",
                    null, "workout_id=? AND user_id=?", selectionArgs, null, null, null);
            PracticeBasketballStatEntry practiceEntry = readPracticeEntry(cursor);
            closeCursor(cursor);
            // The last table needs no continue; a miss here leaves nothing added for this id.
            if (null != practiceEntry) {
                statsList.add(practiceEntry);
            }
        }

        // Every cursor is closed inside the loop, so only the database is left to close.
        statsDb.close();
        return statsList;
    }

    private void closeCursor(Cursor cursor) {
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Maps only the first row if several match and returns null for an empty cursor; the caller
     * closes the cursor.
     */
    private OfficialBasketballStatEntry readOfficialEntry(Cursor cursor) {
        OfficialBasketballStatEntry entry = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            entry = OfficialBasketballStatMapper.fromCursor(cursor);
        }

        return entry;
    }

    /**
     * Follows the same first-row-or-null rule as readOfficialEntry, using the pickup mapper.
     */
    private PickupBasketballStatEntry readPickupEntry(Cursor cursor) {
        PickupBasketballStatEntry entry = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            entry = PickupBasketballStatMapper.fromCursor(cursor);
        }

        return entry;
    }

    /**
     * Follows the same first-row-or-null rule, using the practice mapper.
     */
    private PracticeBasketballStatEntry readPracticeEntry(Cursor cursor) {
        PracticeBasketballStatEntry entry = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            entry = PracticeBasketballStatMapper.fromCursor(cursor);
        }

        return entry;
    }
}
