/*
 * Process-wide Otto bus: get creates the one instance on its first call and returns that same
 * instance on every later call.
 */
package com.ua.telrovik.wear.event;

import com.squareup.otto.Bus;

/**
 * Singleton Otto bus for wear.
 */
public class WearBus extends Bus {
    private static WearBus instance;

    private WearBus() {
    }

    public static WearBus get() {
        if (instance == null) {
            instance = new WearBus();
        }
        return instance;
    }
}
