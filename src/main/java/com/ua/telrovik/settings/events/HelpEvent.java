package com.ua.telrovik.settings.events;

/**
 * Posted when a row of the help screen is picked.
 */
public class HelpEvent {

    private final HelpItem item;

    public HelpEvent(HelpItem item) {
        this.item = item;
    }

    public HelpItem getItem() {
        return item;
    }
}
