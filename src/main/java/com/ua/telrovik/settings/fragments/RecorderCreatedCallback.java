package com.ua.telrovik.settings.fragments;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderCallback;

/**
 * Once the sensor's recorder exists, shows the sensor's live data.
 */
class RecorderCreatedCallback implements RecorderCallback {

    private final SensorDetailsFragment fragment;

    RecorderCreatedCallback(SensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(Recorder recorder, UaException exception) {
        if (exception != null || recorder == null) {
            UaLog.error("Creating the sensor's recorder failed", exception);
            return;
        }
        fragment.recorder = recorder;
        fragment.bindSession();
    }
}
