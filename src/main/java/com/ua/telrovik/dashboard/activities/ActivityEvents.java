package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.activities.events.FetchSuggestedFriendsEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Events that the dashboard's views post. Where one carries the same news as an event that the
 * feed subscribes to, it extends that event, so the bus delivers it there.
 */
public final class ActivityEvents {

    private ActivityEvents() {
    }

    public enum DashboardSection {
        PROFILE
    }

    /**
     * A feed card's story changed (a like, a repost); the feed shows it again.
     */
    public static class ItemChangedEvent extends UpdateStoryEvent {

        public final boolean refresh;

        public ItemChangedEvent(ActivityStory story, boolean refresh) {
            super(story);
            this.refresh = refresh;
        }
    }

    /**
     * The suggested friends card wants its friends: the feed loads them.
     */
    public static class SuggestedFriendsRequestEvent extends FetchSuggestedFriendsEvent {

        public final ListItem listItem;

        public SuggestedFriendsRequestEvent(ListItem listItem) {
            this.listItem = listItem;
        }
    }

    public static class FeedHeaderHeightEvent extends com.ua.telrovik.dashboard.activities.events.FeedHeaderHeightEvent {

        public FeedHeaderHeightEvent(int height) {
            super(height);
        }
    }

    /**
     * The user's units changed.
     */
    public static class UnitsChangedEvent {
    }

    /**
     * The user's profile picture changed to the one at this uri.
     */
    public static class ProfilePictureChangedEvent {

        public final android.net.Uri uri;

        public ProfilePictureChangedEvent(android.net.Uri uri) {
            this.uri = uri;
        }
    }

    public static class DashboardNavigationEvent {

        public final DashboardSection section;

        public DashboardNavigationEvent(DashboardSection section) {
            this.section = section;
        }
    }
}
