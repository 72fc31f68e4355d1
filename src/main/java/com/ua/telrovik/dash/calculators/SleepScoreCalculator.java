package com.ua.telrovik.dash.calculators;

import com.ua.telrovik.dash.model.SleepScore;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Scores the latest night of a list of daily sleep aggregates against the user's sleep goals, in
 * four parts of 25 points each:
 * duration, the share of the duration goal slept (full at or over the goal);
 * bed time and wake time, full within 15 minutes of the goal time and falling to 0 at 2 hours
 * off (times are seconds of the day, compared around midnight);
 * quality, the share of the night not spent awake.
 * A part whose goal is not set scores 0.
 */
public class SleepScoreCalculator {

    public static final Double MAX_BED_SCORE = 25.0;
    public static final Double MAX_WAKE_SCORE = 25.0;
    public static final Double MAX_DURATION_SCORE = 25.0;
    public static final Double MAX_QUALITY_SCORE = 25.0;
    public static final Double MAX_TOTAL_SCORE = 100.0;

    private static final double FULL_SCORE_WINDOW_SECONDS = 15 * 60;
    private static final double ZERO_SCORE_WINDOW_SECONDS = 2 * 60 * 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    public SleepScore calculate(List<Aggregate> aggregates, List<UserGoal> sleepGoals) {
        Aggregate night = null;
        int nightCount = 0;
        if (aggregates != null) {
            for (Aggregate aggregate : aggregates) {
                Double slept = aggregate.getDoubleValue(BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId());
                if (slept != null && slept > 0) {
                    nightCount++;
                    night = aggregate;
                }
            }
        }
        if (night == null) {
            SleepScore empty = new SleepScore(0, 0, 0, 0, false, false, new LocalDate());
            empty.nightCount = 0;
            return empty;
        }

        double slept = value(night, BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId());
        double awake = value(night, BaseDataTypes.FIELD_PRIMARY_SLEEP_TOTAL_WAKE_TIME_AVG.getId());
        Double durationGoal = goal(sleepGoals, BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId());
        Double bedGoal = goal(sleepGoals, BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG.getId());
        Double wakeGoal = goal(sleepGoals, BaseDataTypes.FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG.getId());

        double durationScore = durationGoal != null && durationGoal > 0
                ? MAX_DURATION_SCORE * Math.min(1, slept / durationGoal) : 0;
        double bedScore = timeScore(night.getDoubleValue(BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG.getId()),
                bedGoal, MAX_BED_SCORE);
        double wakeScore = timeScore(night.getDoubleValue(BaseDataTypes.FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG.getId()),
                wakeGoal, MAX_WAKE_SCORE);
        double qualityScore = MAX_QUALITY_SCORE * (slept / (slept + awake));

        Long awakenings = night.getLongValue(BaseDataTypes.FIELD_PRIMARY_SLEEP_NUMBER_OF_AWAKENINGS_SUM.getId());
        SleepScore score = new SleepScore(wakeScore, bedScore, durationScore, qualityScore,
                awakenings != null, nightCount > 1, night.getLocalDate());
        score.nightCount = nightCount;
        return score;
    }

    static double timeScore(Double actual, Double goal, double max) {
        if (actual == null || goal == null) {
            return 0;
        }
        double off = Math.abs(actual - goal) % SECONDS_PER_DAY;
        off = Math.min(off, SECONDS_PER_DAY - off);
        if (off <= FULL_SCORE_WINDOW_SECONDS) {
            return max;
        }
        if (off >= ZERO_SCORE_WINDOW_SECONDS) {
            return 0;
        }
        return max * (ZERO_SCORE_WINDOW_SECONDS - off) / (ZERO_SCORE_WINDOW_SECONDS - FULL_SCORE_WINDOW_SECONDS);
    }

    private static double value(Aggregate aggregate, String field) {
        Double value = aggregate.getDoubleValue(field);
        return value != null ? value : 0;
    }

    private static Double goal(List<UserGoal> goals, String field) {
        if (goals != null) {
            for (UserGoal goal : goals) {
                if (field.equals(goal.dataField)) {
                    return goal.value;
                }
            }
        }
        return null;
    }
}
