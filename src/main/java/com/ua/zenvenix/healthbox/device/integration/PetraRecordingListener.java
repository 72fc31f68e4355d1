/*
 * Set through Petra.setPetraRecordingListener; receives old and new PetraRecordingState pairs,
 * data updates and transition errors.
 */
package com.ua.zenvenix.healthbox.device.integration;

public interface PetraRecordingListener {

    public void onStateChange(PetraRecordingState oldState, PetraRecordingState state);

    public void onUpdate(PetraRecordingData data);

    public void onStateChangeError(Exception exception);
}
