package com.ua.telrovik.sensor.managers;

/**
 * One kind of S Health data synced both ways.
 */
interface SyncHandler<T> {

    void startSync();

    void syncItem(T item);

    void syncToSHealth();

    void syncFromSHealth();
}
