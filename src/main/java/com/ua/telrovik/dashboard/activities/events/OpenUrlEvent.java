package com.ua.telrovik.dashboard.activities.events;

/**
 * Posted by the attribution view; the feed receives it as the AttributionUrlEvent it subscribes to.
 */
public class OpenUrlEvent extends AttributionUrlEvent {

    public OpenUrlEvent(String url) {
        super(url);
    }
}
