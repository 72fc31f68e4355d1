package com.ua.zenvenix.recorder;

import com.ua.zenvenix.UaException;

/**
 * Told on the main thread when a recorder is made.
 */
public interface RecorderCallback {

    void onCreated(Recorder recorder, UaException exception);
}
