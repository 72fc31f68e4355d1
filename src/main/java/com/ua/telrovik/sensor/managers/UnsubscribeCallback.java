package com.ua.telrovik.sensor.managers;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.ua.zenvenix.UaLog;

/**
 * Logs whether Google Fit's request succeeded: unsubscribed from recording.
 */
class UnsubscribeCallback implements ResultCallback<Status> {

    private final GoogleFitManager manager;

    UnsubscribeCallback(GoogleFitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Status status) {
        UaLog.debug("Google Fit - unsubscribed from recording: " + status.isSuccess());
    }
}
