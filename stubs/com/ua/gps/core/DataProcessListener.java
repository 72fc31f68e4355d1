/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Receives each item that a GpsCommander let through its modules.
 */
package com.ua.gps.core;

public interface DataProcessListener<T> {

    void onDataProcessed(T data);
}
