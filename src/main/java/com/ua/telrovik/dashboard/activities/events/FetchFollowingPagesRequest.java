package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * Asks the dashboard for a page of the pages that a profile follows; currentPageRef is the page
 * being viewed (null on a user's profile).
 */
public class FetchFollowingPagesRequest {

    public final EntityListRef<PageFollow> followingRef;
    public final EntityRef<Page> currentPageRef;

    public FetchFollowingPagesRequest(EntityListRef<PageFollow> followingRef, EntityRef<Page> currentPageRef) {
        this.followingRef = followingRef;
        this.currentPageRef = currentPageRef;
    }
}
