package com.ua.zenvenix.actigraphy;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.sleep.SleepManagerImplTest;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A day's actigraphy is what the user logged that day: steps from the device's time series where
 * there is one (else from the workouts), the workouts, and the night that ended that morning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActigraphyManagerImplTest extends LocalService {

    /** 2026-03-10T00:00Z, in epoch seconds. */
    public static final long DAY = 1773100800L;

    public static void logDays(com.ua.zenvenix.internal.Ua ua) throws Exception {
        ua.getSleepManager().updateSleep(SleepManagerImplTest.night(ua.getSleepManager(), 28800));
        ua.getActivityTimeSeriesManager().createTimeSeries(ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder()
                .setRecorderIdentifier("band").addSteps(DAY + 8 * 3600, 1000).addSteps(DAY + 8 * 3600 + 1200, 2000).build());
        for (long start : new long[]{DAY - 43200, DAY + 36000}) {
            ua.getWorkoutManager().createWorkout(ua.getWorkoutManager().getWorkoutBuilderCreate().setName("Run")
                    .setStartTime(new Date(start * 1000)).setStepsTotal(4000).setTotalDistance(3000).build());
        }
    }

    @Test
    public void dayTakesTheDeviceStepsOverTheWorkoutsAndCountsTheNightThatEnded() throws Exception {
        User ann = signUp("ann");
        logDays(ua);

        EntityList<Actigraphy> days = ua.getActigraphyManager().fetchActigraphy(ActigraphyListRef.getBuilder()
                .setUserRef(ann.getRef()).setTimeZone(TimeZone.getTimeZone("UTC")).setTimeInterval(ActigraphyListRef.TimeInterval.THIRTY_MINUTES).setFillEmptyDates(false)
                .setStartDate(new Date((DAY - 86400) * 1000)).setEndDate(new Date((DAY + 86400) * 1000)).build());
        assertEquals(2, days.getSize());
        ActigraphyAggregates before = days.get(0).getActigraphyAggregates();
        assertEquals(4000, before.getSteps().getSum(), 0);
        assertEquals(0, before.getSleep().getSum(), 0);
        ActigraphyAggregates day = days.get(1).getActigraphyAggregates();
        assertEquals(3000, day.getSteps().getSum(), 0);
        assertEquals(1, day.getWorkouts().getSum(), 0);
        assertEquals(3000, day.getDistance().getSum(), 0);
        assertEquals(21600, day.getSleep().getSum(), 0);
        assertEquals(14400, ((SleepAggregateDetails) day.getSleep().getAggregateDetails()).getDeepSleep(), 0);
        assertEquals(3000, days.get(1).getMetrics().getSteps()[0].getValues()[0], 0);
    }
}
