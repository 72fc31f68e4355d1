package com.htc.lib1.cc.calypso;

/**
 * Counts the Calypso screens that are started and not yet stopped, so that the flow knows whether
 * one of its screens shows.
 */
public final class LifecycleReporter {

    /** What a screen reports. */
    public static final class Event {

        public enum Type {
            START,
            STOP
        }

        private Event() {
        }
    }

    private static int sStarted;

    private LifecycleReporter() {
    }

    public static synchronized void report(Event.Type type) {
        sStarted = Math.max(0, sStarted + (type == Event.Type.START ? 1 : -1));
    }

    public static synchronized boolean isInForeground() {
        return sStarted > 0;
    }
}
