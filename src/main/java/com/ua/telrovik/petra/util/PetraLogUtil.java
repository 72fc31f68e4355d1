package com.ua.telrovik.petra.util;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;

/**
 * Writes a band time series to the debug log: its span and its step total.
 */
public final class PetraLogUtil {

    private PetraLogUtil() {
    }

    public static void logTimeSeries(ActivityTimeSeries series) {
        if (series == null || series.getStepsSize() == 0) {
            UaLog.debug("Petra time series: empty");
            return;
        }
        long steps = 0;
        for (int i = 0; i < series.getStepsSize(); i++) {
            steps += series.getStepValue(i);
        }
        UaLog.debug("Petra time series: " + series.getStepsSize() + " points from "
                + PetraClock.formatTimestamp(series.getStepEpoch(0)) + " to "
                + PetraClock.formatTimestamp(series.getStepEpoch(series.getStepsSize() - 1)) + ", " + steps + " steps");
    }
}
