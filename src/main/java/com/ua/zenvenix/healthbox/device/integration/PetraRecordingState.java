/*
 * Recording states returned by Petra.getRecordingStatus and paired in
 * PetraRecordingListener.onStateChange.
 */
package com.ua.zenvenix.healthbox.device.integration;

public enum PetraRecordingState {
    Stopped,
    Paused,
    Started
}
