package com.ua.telrovik.dashboard.activities.events;

public class PhotoDialogShownEvent {

    public final boolean shown;

    public PhotoDialogShownEvent(boolean shown) {
        this.shown = shown;
    }
}
