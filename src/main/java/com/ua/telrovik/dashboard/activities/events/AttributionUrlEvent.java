package com.ua.telrovik.dashboard.activities.events;

/**
 * Asks the feed to open a story's attribution link.
 */
public class AttributionUrlEvent {

    private final String url;

    public AttributionUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
