package com.ua.telrovik.basketball.database.readers;

import android.database.Cursor;

import com.ua.telrovik.dashboard.model.PracticeBasketballStatEntry;
import com.ua.telrovik.db.sql.util.PracticeBasketballStatMapper;

/**
 * Reads a row of the stats database's practiceBasketballStats table as the feed's practice entry.
 */
public class PracticeOptions {

    public static PracticeBasketballStatEntry fromCursor(Cursor cursor) {
        com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry row = PracticeBasketballStatMapper.fromCursor(cursor);
        return new PracticeBasketballStatEntry(row.getWorkoutId(), row.getUserId(), row.getStartTime(), null,
                row.getDuration(), (long) row.getFieldGoalsMade(), (long) row.getFieldGoalsAttempted(),
                (long) row.getThreePointersMade(), (long) row.getThreePointersAttempted(),
                (long) row.getFreeThrowsMade(), (long) row.getFreeThrowsAttempted());
    }
}
