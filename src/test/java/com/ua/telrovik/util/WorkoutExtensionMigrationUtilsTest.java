package com.ua.telrovik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.db.sql.helper.StatsDatabaseHelper;
import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.db.sql.util.OfficialBasketballStatMapper;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.premium.workout.Workout;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Basketball stats kept on the device move onto their workout on the web service as
 * extension data, and their row goes once the workout is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutExtensionMigrationUtilsTest extends LocalService {

    @Test
    public void storedGameStatsMoveOntoTheirWorkout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User ann = signUp("ann");
        com.ua.zenvenix.workout.Workout created = ua.getWorkoutManager().createWorkout(ua.getWorkoutManager()
                .getWorkoutBuilderCreate().setName("Game").setStartTime(new Date()).build());
        String workoutId = created.getRef().getId();
        SQLiteDatabase db = new StatsDatabaseHelper(app).getWritableDatabase();
        db.insert("officialBasketballStats", null, OfficialBasketballStatMapper.toContentValues(
                new OfficialBasketballStatBuilder().setWorkoutId(workoutId).setUserId(ann.getId())
                        .setStartTime(new Date()).setDuration(2400).setTeamName("Owls").setPoints(70)
                        .setOpponentName("Hawks").setOpponentScore(65).setStatType(GameFormat.FIVE_ON_FIVE)
                        .setPosition("Guard").build()));

        WorkoutExtensionMigrationUtils migration = startMigration();
        idleUntil(() -> rowCount(db) == 0);

        assertEquals("the row goes once its workout is saved", 0, rowCount(db));
        Workout saved = ua.getWorkoutManager().fetchWorkout(
                new LinkEntityRef<Workout>(workoutId, created.getRef().getHref()), false);
        BasketballOfficialStats stats = GsonFactory.newInstance().fromJson(saved.getExtensionData(), BasketballOfficialStats.class);
        assertEquals("Owls", stats.getTeamName());
        assertEquals(Long.valueOf(70), stats.getTeamPoints());
        assertEquals("guard", stats.getPosition());
        assertTrue(shadowOf(migration).isStoppedBySelf());
    }

    /** A user who logs out while the workout fetches are pending: the migration stops and keeps the row. */
    @Test
    public void logoutWhileFetchesArePendingStopsTheMigration() throws Exception {
        User ann = signUp("ann");
        SQLiteDatabase db = new StatsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("officialBasketballStats", null, OfficialBasketballStatMapper.toContentValues(
                new OfficialBasketballStatBuilder().setWorkoutId("42").setUserId(ann.getId()).setStartTime(new Date()).build()));

        WorkoutExtensionMigrationUtils migration = startMigration();
        ua.logout();
        idleUntil(() -> shadowOf(migration).isStoppedBySelf());

        assertTrue(shadowOf(migration).isStoppedBySelf());
        assertEquals(1, rowCount(db));
    }

    /** The migration service with the signed-in SDK, handed its start. */
    private WorkoutExtensionMigrationUtils startMigration() {
        WorkoutExtensionMigrationUtils migration = Robolectric.buildService(WorkoutExtensionMigrationUtils.class).get();
        migration.mUaSdk = ua;
        migration.mUserManager = ua.getUserManager();
        migration.onHandleIntent(null);
        return migration;
    }

    /** Runs the main looper while the service works, until done holds or 20 seconds pass. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static long rowCount(SQLiteDatabase db) {
        return android.database.DatabaseUtils.queryNumEntries(db, "officialBasketballStats");
    }
}
