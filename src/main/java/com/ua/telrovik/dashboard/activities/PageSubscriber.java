package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;

/**
 * A page dashboard's menu offers to unfollow a followed page and to follow any other.
 */
class PageSubscriber {

    private final PageDashboardModalActivity activity;

    PageSubscriber(PageDashboardModalActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onPageFollowChanged(PageFollowChangedEvent event) {
        if (activity.following != event.following) {
            activity.followStateChanged = true;
        }
        activity.following = event.following;
        activity.invalidateOptionsMenu();
    }
}
