package com.ua.telrovik.util.tcx;

import static org.junit.Assert.assertEquals;

import com.ua.telrovik.config.BaseApplication;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The TCX workout file read from the app's raw resources (the mock run). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcxRunParserTest.ContextOnly.class)
public class TcxRunParserTest {

    /** The parser reads through the application's context only; the app's graph is not needed. */
    public static class ContextOnly extends BaseApplication {
        @Override
        public void onCreate() {
        }
    }

    @Test
    public void readsTheActivityItsLapTotalsAndEveryTrackpoint() {
        TcxRun run = TcxRunParser.getParsedMockRun();

        assertEquals("Running", run.getActivityName());
        assertEquals(new DateTime("2016-05-01T10:00:00Z").toDate(), run.getStartTime());
        assertEquals(120.0, run.getTotalTimeSeconds(), 0);
        assertEquals(400.0, run.getTotalDistanceMeters(), 0);
        assertEquals(4.2, run.getMaxSpeed(), 0);
        assertEquals(30.0, run.getCalories(), 0);
        assertEquals(3, run.getTrackpoints().size());
        Trackpoint second = run.getTrackpoints().get(1);
        assertEquals(new DateTime("2016-05-01T10:01:00Z").toDate(), second.getTime());
        assertEquals(39.2920, second.getLatitude(), 0);
        assertEquals(-76.6122, second.getLongitude(), 0);
        assertEquals(11.0, second.getAltitude(), 0);
        assertEquals(200.0, second.getDistanceMeters(), 0);
        assertEquals(135.0, second.getHeartRatebpm(), 0);
    }
}
