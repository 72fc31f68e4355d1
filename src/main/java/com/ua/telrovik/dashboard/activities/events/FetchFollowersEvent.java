package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * Asks the page dashboard for a page of the users who follow it.
 */
public class FetchFollowersEvent {

    public final EntityListRef<PageFollow> followersRef;

    public FetchFollowersEvent(EntityListRef<PageFollow> followersRef) {
        this.followersRef = followersRef;
    }
}
