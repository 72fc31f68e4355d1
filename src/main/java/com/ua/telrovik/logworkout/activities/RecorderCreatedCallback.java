package com.ua.telrovik.logworkout.activities;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderCallback;

/**
 * Keeps the recorder that the tracking screen asked for and starts listening to it.
 */
class RecorderCreatedCallback implements RecorderCallback {

    private final TrackWorkoutActivity activity;

    RecorderCreatedCallback(TrackWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(Recorder recorder, UaException exception) {
        if (exception != null || recorder == null) {
            UaLog.error("Unable to create the recorder", exception);
            return;
        }
        activity.recorder = recorder;
        activity.createActivityTypeListener();
    }
}
