package com.ua.telrovik.dash.calculators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sleep wedge's score: how near the night's bed and wake times came to the goals. */
public class SleepScoreCalculatorTest {
    private static final double HOUR = 3600;

    @Test
    public void timeScoreIsFullNearTheGoalFallsOffAndWrapsAroundMidnight() {
        assertEquals(25, SleepScoreCalculator.timeScore(23 * HOUR + 600, 23 * HOUR, 25), 0.001);
        assertEquals(0, SleepScoreCalculator.timeScore(1 * HOUR, 22 * HOUR, 25), 0.001);
        // An hour and an eighth off is half way from the full window (15 min) to none (2 h).
        assertEquals(12.5, SleepScoreCalculator.timeScore(0.125 * HOUR, 23 * HOUR, 25), 0.001);
        assertEquals(0, SleepScoreCalculator.timeScore(null, 23 * HOUR, 25), 0);
        assertEquals(0, SleepScoreCalculator.timeScore(23 * HOUR, null, 25), 0);
    }

    @Test
    public void noNightScoresNothing() {
        assertEquals(0, new SleepScoreCalculator().calculate(null, null).nightCount);
    }
}
