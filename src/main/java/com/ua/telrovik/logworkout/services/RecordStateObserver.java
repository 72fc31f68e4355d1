package com.ua.telrovik.logworkout.services;

import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.recorder.RecorderObserver;

/**
 * Moves the recorded time into the service and refreshes its notification.
 */
class RecordStateObserver implements RecorderObserver {

    private final RecordService service;

    RecordStateObserver(RecordService service) {
        this.service = service;
    }

    @Override
    public void onSegmentStateUpdated(DataFrame dataFrame) {
        service.showNotification();
    }

    @Override
    public void onTimeUpdated(double totalSeconds, double deltaSeconds) {
        service.time = totalSeconds;
        service.showNotification();
    }
}
