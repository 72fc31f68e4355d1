/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * A moment of a workout: its start, pause, resume or end, or the band connecting or disconnecting.
 */
package com.ua.gps.model.event;

public class ConnectionEvent {

    public enum Type {
        START, PAUSED, RESUMED, END, CONNECTED, DISCONNECTED
    }

    private final long time;
    private final Type type;

    public ConnectionEvent(long time, Type type) {
        this.time = time;
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }
}
