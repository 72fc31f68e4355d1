package com.ua.dalnelia;

/** A feature found on a connected device; C is the callback that hears its events. */
public interface DeviceFeature<C> {

    void setCallback(C callback);

    void registerCallback(C callback);

    void unregisterCallback();
}
