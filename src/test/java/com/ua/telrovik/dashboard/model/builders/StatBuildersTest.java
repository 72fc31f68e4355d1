package com.ua.telrovik.dashboard.model.builders;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BaseballPracticeType;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BasketballPosition;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.GolfStatType;
import com.ua.telrovik.dashboard.model.RoundGolfStatEntry;
import com.ua.telrovik.dashboard.model.json.workout.BaseballPracticeStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPickupStats;
import com.ua.telrovik.dashboard.model.json.workout.GolfRoundStats;
import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.db.sql.types.PickupGameType;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sport stat forms' builders: they travel to the form and back as parcels, and build the
 * entry whose game stats become the workout's extension data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatBuildersTest {

    private static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void officialGameKeepsScoreboardChoicesAndCountsThroughTheParcel() {
        // The form keeps the opponent in location, the team in notes and the scores in
        // rebounds and points.
        GameBasketballStatBuilder builder = throughParcel(new GameBasketballStatBuilder()
                .setWorkoutId("w1").setUserId("u1").setStartTime(new Date(1000L)).setDuration(2400)
                .setLocation("Hawks").setNotes("Owls").setRebounds(61L).setPoints(72L)
                .setShotStatus(GameFormat.THREE_ON_THREE).setStatCategory(BasketballPosition.CENTER)
                .setThreePointersMade(3L).setThreePointersAttempted(7L).setPersonalFouls(4L),
                GameBasketballStatBuilder.CREATOR);

        BasketballOfficialStats stats = (BasketballOfficialStats) builder.buildEntry().toGameStats();

        assertEquals("Owls", stats.getTeamName());
        assertEquals("Hawks", stats.getOpponentTeamName());
        assertEquals(Long.valueOf(72), stats.getTeamPoints());
        assertEquals(Long.valueOf(61), stats.getOpponentPoints());
        assertEquals("3v3", stats.getFormat());
        assertEquals("center", stats.getPosition());
        assertEquals(Long.valueOf(3), stats.getThreePointMade());
        assertEquals(Long.valueOf(7), stats.getThreePointAttempts());
        assertEquals(Long.valueOf(4), stats.getPersonalFouls());
    }

    @Test
    public void pickupGameKeepsItsFormatCourtAndPointsPlayedTo() {
        PickupBasketballStatBuilder builder = throughParcel(new PickupBasketballStatBuilder()
                .setWorkoutId("w2").setUserId("u1").setStartTime(new Date(1000L)).setDuration(30)
                .setWins(2L).setLosses(1L).setPointsPlayedTo(21L)
                .setSessionKind(PickupGameType.TWO_ON_TWO).setSessionPhase(CourtSize.HALF),
                PickupBasketballStatBuilder.CREATOR);

        BasketballPickupStats stats = (BasketballPickupStats) builder.buildEntry().toGameStats();

        assertEquals("2v2", stats.getFormat());
        assertEquals("half", stats.getCourtAmount());
        assertEquals(Long.valueOf(21), stats.getPointsPlayed());
        assertEquals(Long.valueOf(2), stats.getWins());
    }

    @Test
    public void golfRoundKeepsItsHolesThroughBuilderAndEntryParcels() {
        RoundGolfStatBuilder builder = throughParcel(new RoundGolfStatBuilder()
                .setWorkoutId("w3").setUserId("u1").setStartTime(new Date(1000L))
                .setRoundType(GolfStatType.EIGHTEEN_HOLES).setTotalStrokes(88L),
                RoundGolfStatBuilder.CREATOR);

        assertEquals(GolfStatType.EIGHTEEN_HOLES, builder.getRoundType());
        RoundGolfStatEntry entry = throughParcel((RoundGolfStatEntry) builder.buildEntry(), RoundGolfStatEntry.CREATOR);
        GolfRoundStats stats = (GolfRoundStats) entry.toGameStats();
        assertEquals("18", stats.getHoles());
    }

    @Test
    public void baseballPracticeFormFieldsLandInTheirSeries() {
        // The form puts cuts taken, pitch count, ground balls and fly balls in the builder's
        // heartRateAverage, distanceMeters, repetitions and durationMinutes, in that order.
        PracticeBaseballStatBuilder builder = throughParcel(new PracticeBaseballStatBuilder()
                .setWorkoutId("w4").setUserId("u1").setStartTime(new Date(1000L))
                .setStatCategory(BaseballPracticeType.IN_SEASON).setNotes("P,1B")
                .setHeartRateAverage(40L).setDistanceMeters(55L).setRepetitions(12L).setDurationMinutes(9L),
                PracticeBaseballStatBuilder.CREATOR);

        BaseballPracticeStats stats = (BaseballPracticeStats) builder.buildEntry().toGameStats();

        assertEquals(Long.valueOf(40), stats.getSwing());
        assertEquals(Long.valueOf(55), stats.getPitchCount());
        assertEquals(Long.valueOf(12), stats.getGroundBalls());
        assertEquals(Long.valueOf(9), stats.getFlyBalls());
        assertEquals("in_season", stats.getSeason());
    }
}
