package com.ua.telrovik.dashboard.activities.events;

/**
 * The current user now follows (or no longer follows) the page on screen: its dashboard header,
 * profile counts and follow menu follow suit.
 */
public class PageFollowChangedEvent {

    public final boolean following;

    public PageFollowChangedEvent(boolean following) {
        this.following = following;
    }
}
