package com.ua.telrovik.dashboard.activities.events;

public class FeedHeaderHeightEvent {

    public final int height;

    public FeedHeaderHeightEvent(int height) {
        this.height = height;
    }
}
