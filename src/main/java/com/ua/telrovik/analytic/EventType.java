package com.ua.telrovik.analytic;

/**
 * The two kinds of report that AnalyticsManager pushes: the data layer's "event" value, and the
 * manager method named in its warnings.
 */
public enum EventType {
    VIEW("screenView", "trackScreenView"),
    EVENT("userEvent", "trackEventWithParams");

    private final String eventName;
    private final String methodName;

    EventType(String eventName, String methodName) {
        this.eventName = eventName;
        this.methodName = methodName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getMethodName() {
        return methodName;
    }
}
