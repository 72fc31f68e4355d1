package com.ua.telrovik.dash.calculators;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ua.telrovik.dash.model.SleepScore;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.actigraphy.ActigraphyManagerImplTest;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.sleep.SleepManagerImplTest;
import com.ua.zenvenix.user.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sleep wedge's score of a night stored on the service: its bed and wake parts read
 * the night's first sleep and final awakening from the day's sleep summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoredNightScoreTest extends LocalService {

    @Test
    public void aNightAtTheGoalTimesScoresItsBedAndWakeParts() throws Exception {
        User ann = signUp("ann");
        // Awake from 22:00 UTC, asleep at 22:30, awake again at 04:30, up at 06:00.
        ua.getSleepManager().updateSleep(SleepManagerImplTest.night(ua.getSleepManager(), 28800));
        Date day = new Date(ActigraphyManagerImplTest.DAY * 1000);
        AggregateSummary night = ua.getAggregateManager().fetchAggregateList(AggregateListRef.getBuilder().setUser(ann.getRef())
                .setPeriod(Period.ONE_DAY).setStartDate(day).setEndDate(day).addDataType(BaseDataTypes.TYPE_SLEEP_SUMMARY).build())
                .get(0).getPeriods().get(0);

        SleepScore score = new SleepScoreCalculator().calculate(Collections.singletonList(new Aggregate("sleep_summary", "P1D", night)),
                Arrays.asList(goal(BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG.getId(), 22 * 3600 + 1800),
                        goal(BaseDataTypes.FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG.getId(), 4 * 3600 + 1800)));
        assertEquals(25, score.bedScore);
        assertEquals(25, score.wakeScore);
    }

    /** A sleep goal of a time of day, as the sleep goals screen saves it. */
    private static UserGoal goal(String field, int secondsOfDay) {
        UserGoal goal = new UserGoal();
        goal.dataField = field;
        goal.value = (double) GoalUtils.calculateGoalTimeFromSeconds(secondsOfDay);
        return goal;
    }
}
