package com.ua.telrovik.basketball.database.readers;

import android.database.Cursor;

import com.ua.telrovik.dashboard.model.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.util.PickupBasketballStatMapper;

/**
 * Reads a row of the stats database's pickupBasketballStats table as the feed's pickup entry.
 */
public class PickupOptions {

    public static PickupBasketballStatEntry fromCursor(Cursor cursor) {
        com.ua.telrovik.db.sql.models.PickupBasketballStatEntry row = PickupBasketballStatMapper.fromCursor(cursor);
        return new PickupBasketballStatEntry(row.getWorkoutId(), row.getUserId(), row.getStartTime(), null,
                row.getDuration(), (long) row.getWins(), (long) row.getLosses(), (long) row.getDunks(),
                (long) row.getBlocks(), (long) row.getSteals(), (long) row.getPointsPlayedTo(),
                row.getGameType(), row.getCourtType());
    }
}
