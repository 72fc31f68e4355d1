package com.ua.telrovik.otto;

/**
 * Posts one event on its bus; run on the main thread.
 */
class MainThreadPostRunnable implements Runnable {

    private final EventBus bus;
    private final Object event;

    MainThreadPostRunnable(EventBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        bus.post(event);
    }
}
