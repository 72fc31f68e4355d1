package com.ua.telrovik.basketball.database.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.ua.telrovik.dashboard.adapters.StatExtensionAdapter;
import com.ua.telrovik.dashboard.model.builders.GameBasketballStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPracticeStats;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.db.sql.helper.StatsDatabaseHelper;
import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.db.sql.util.OfficialBasketballStatMapper;
import com.ua.telrovik.db.sql.util.PracticeBasketballStatMapper;
import com.ua.zenvenix.net.json.GsonFactory;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Basketball stats as they are kept on the device (the rows SaveBasketballStatsService writes) and
 * as the migration reads them back into a workout's extension data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoredStatsReadersTest {

    private Cursor rows(SQLiteDatabase db, String table) {
        Cursor cursor = db.query(table, null, "user_id=?", new String[] {"u1"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void loggedOfficialGameBecomesExtensionDataWithItsScoreboardAndPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // The form's builder travels with the post as a parcel and gets the workout's ids there.
        Parcel parcel = Parcel.obtain();
        new OfficialBasketballStatBuilder().setStartTime(new Date(3600000L)).setDuration(2400)
                .setDate(new Date(7200000L)).setTeamName("Owls").setPoints(70).setOpponentName("Hawks")
                .setOpponentScore(65).setStatType(GameFormat.FIVE_ON_FIVE).setPosition("Guard")
                .setThreePointersMade(4).setThreePointersAttempted(9).setPersonalFouls(3)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OfficialBasketballStatBuilder posted = OfficialBasketballStatBuilder.CREATOR.createFromParcel(parcel);
        SQLiteDatabase db = new StatsDatabaseHelper(app).getWritableDatabase();
        db.insert("officialBasketballStats", null, OfficialBasketballStatMapper.toContentValues(
                posted.setWorkoutId("42").setUserId("u1").build()));

        String extension = StatExtensionAdapter.toExtensionData(
                new GameBasketballStatBuilder(GameTypeOptions.fromCursor(rows(db, "officialBasketballStats"))));

        BasketballOfficialStats stats = GsonFactory.newInstance().fromJson(extension, BasketballOfficialStats.class);
        assertEquals("Owls", stats.getTeamName());
        assertEquals("Hawks", stats.getOpponentTeamName());
        assertEquals(Long.valueOf(70), stats.getTeamPoints());
        assertEquals(Long.valueOf(65), stats.getOpponentPoints());
        assertEquals("5v5", stats.getFormat());
        assertEquals("guard", stats.getPosition());
        assertEquals(Long.valueOf(4), stats.getThreePointMade());
        assertEquals(Long.valueOf(9), stats.getThreePointAttempts());
        assertEquals(Long.valueOf(3), stats.getPersonalFouls());
    }

    @Test
    public void practiceShootingStatsKeepTheirColumns() {
        SQLiteDatabase db = new StatsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("practiceBasketballStats", null, PracticeBasketballStatMapper.toContentValues(
                new com.ua.telrovik.db.sql.builders.PracticeBasketballStatBuilder().setWorkoutId("43").setUserId("u1")
                        .setStartTime(new Date(0L)).setDuration(1800)
                        .setFieldGoalsMade(11).setFieldGoalsAttempted(20).setThreePointersMade(5)
                        .setThreePointersAttempted(12).setFreeThrowsMade(8).setFreeThrowsAttempted(10).build()));

        BasketballPracticeStats stats = (BasketballPracticeStats) new PracticeBasketballStatBuilder(
                PracticeOptions.fromCursor(rows(db, "practiceBasketballStats"))).buildEntry().toGameStats();

        assertEquals(Long.valueOf(20), stats.getTwoPointAttempts());
        assertEquals(Long.valueOf(11), stats.getTwoPointMade());
        assertEquals(Long.valueOf(12), stats.getThreePointAttempts());
        assertEquals(Long.valueOf(5), stats.getThreePointMade());
        assertEquals(Long.valueOf(10), stats.getFreeThrowAttempts());
        assertEquals(Long.valueOf(8), stats.getFreeThrowMade());
    }
}
