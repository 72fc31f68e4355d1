package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.ChallengeAcceptedEvent;

/**
 * While a dashboard is started: once a challenge invite opened from it was accepted, the
 * dashboard loads its page again, so its header and feeds show the new challenge.
 */
class DashboardEventHandler {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;

    DashboardEventHandler(BaseDashboardFragment<?, ?, ?, ?> fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onChallengeAccepted(ChallengeAcceptedEvent event) {
        fragment.fetchPage();
    }
}
