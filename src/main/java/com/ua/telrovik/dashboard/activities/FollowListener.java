package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.listeners.PageFollowListener;

/**
 * A page dashboard's follow from its menu: the dashboard is told what the server now holds.
 */
class FollowListener implements PageFollowListener {

    private final PageDashboardModalActivity activity;

    FollowListener(PageDashboardModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowing() {
        activity.mEventBus.post(new PageFollowChangedEvent(true));
    }

    @Override
    public void onNotFollowing() {
        activity.mEventBus.post(new PageFollowChangedEvent(false));
    }

    @Override
    public void onError() {
    }
}
