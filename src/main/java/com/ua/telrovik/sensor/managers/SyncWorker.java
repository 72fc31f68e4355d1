package com.ua.telrovik.sensor.managers;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A handler on its own background thread, one for each sync handler, so that one kind's reads and
 * writes run in order and off the main thread.
 */
class SyncWorker extends Handler {

    SyncWorker(String name) {
        super(startThread(name).getLooper());
    }

    private static HandlerThread startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
