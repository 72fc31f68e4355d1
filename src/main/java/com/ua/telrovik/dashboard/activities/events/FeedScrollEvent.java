package com.ua.telrovik.dashboard.activities.events;

public class FeedScrollEvent {

    public final boolean scrolledDown;

    public FeedScrollEvent(boolean scrolledDown) {
        this.scrolledDown = scrolledDown;
    }
}
