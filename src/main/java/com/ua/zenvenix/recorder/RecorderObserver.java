package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datapoint.DataFrame;

/**
 * Told when a recording's segment starts or stops, and each second while one runs.
 */
public interface RecorderObserver {

    void onSegmentStateUpdated(DataFrame dataFrame);

    /**
     * @param totalSeconds the time recorded in all segments
     * @param deltaSeconds the time since the last call
     */
    void onTimeUpdated(double totalSeconds, double deltaSeconds);
}
