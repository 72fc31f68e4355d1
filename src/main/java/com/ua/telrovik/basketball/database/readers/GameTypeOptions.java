package com.ua.telrovik.basketball.database.readers;

import android.database.Cursor;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BasketballPosition;
import com.ua.telrovik.dashboard.model.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.util.OfficialBasketballStatMapper;

import java.util.Locale;

/**
 * Reads a row of the stats database's officialBasketballStats table as the feed's official game
 * entry, which the workout's extension data is made from. The row keeps the position as the
 * form's label ("Guard"), whose lower case is the position's value.
 */
public class GameTypeOptions {

    public static OfficialBasketballStatEntry fromCursor(Cursor cursor) {
        com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry row = OfficialBasketballStatMapper.fromCursor(cursor);
        return new OfficialBasketballStatEntry(row.getWorkoutId(), row.getUserId(), row.getStartTime(), null,
                row.getDuration(), row.getDate(), row.getTeamName(), (long) row.getScore(),
                row.getOpponentTeamName(), (long) row.getOpponentScore(), row.getGameType(),
                BasketballPosition.fromValue(row.getPosition() == null ? null : row.getPosition().toLowerCase(Locale.US)), (long) row.getTotalPoints(),
                (long) row.getFieldGoalsMade(), (long) row.getFieldGoalsAttempted(),
                (long) row.getThreePointersMade(), (long) row.getThreePointersAttempted(),
                (long) row.getFreeThrowsMade(), (long) row.getFreeThrowsAttempted(),
                (long) row.getOffensiveRebounds(), (long) row.getOffensiveTotal(), (long) row.getAssists(),
                (long) row.getBlocks(), (long) row.getTurnovers(), (long) row.getSteals(),
                (long) row.getPersonalFouls(), (long) row.getMinutesPlayed());
    }
}
