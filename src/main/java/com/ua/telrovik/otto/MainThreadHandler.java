package com.ua.telrovik.otto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Posts the events that reach it (message code 1) on its bus, on the main thread.
 */
class MainThreadHandler extends Handler {

    static final int POST_EVENT = 1;

    private final EventBus bus;

    MainThreadHandler(EventBus bus) {
        super(Looper.getMainLooper());
        this.bus = bus;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == POST_EVENT) {
            bus.post(message.obj);
        } else {
            super.handleMessage(message);
        }
    }
}
