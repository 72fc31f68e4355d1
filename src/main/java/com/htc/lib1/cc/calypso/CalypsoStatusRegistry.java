package com.htc.lib1.cc.calypso;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told when a chest heart-rate monitor of the Calypso flow is paired or unpaired
 * (see CalypsoManager).
 */
public final class CalypsoStatusRegistry {

    /** Told the monitor's address, its name and whether it is now paired. */
    public interface StatusListener {

        enum Status {
            PAIRED,
            UNPAIRED
        }

        void onStatusChange(String address, String name, Status status);
    }

    private static final CopyOnWriteArrayList<StatusListener> sListeners = new CopyOnWriteArrayList<>();

    private CalypsoStatusRegistry() {
    }

    public static void register(StatusListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregister(StatusListener listener) {
        sListeners.remove(listener);
    }

    static void notifyStatus(String address, String name, StatusListener.Status status) {
        for (StatusListener listener : sListeners) {
            listener.onStatusChange(address, name, status);
        }
    }
}
