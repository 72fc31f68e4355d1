package com.ua.telrovik.sensor.managers;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.ua.zenvenix.UaLog;

/**
 * Logs whether Google Fit's request succeeded: session inserted.
 */
class SessionInsertCallback implements ResultCallback<Status> {

    private final GoogleFitManager manager;

    SessionInsertCallback(GoogleFitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Status status) {
        UaLog.debug("Google Fit - session inserted: " + status.isSuccess());
    }
}
