package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;

/**
 * While the home is started: shows the profile header when a screen (the tutorial) asks for the
 * profile section.
 */
class DashboardEventSubscriber {

    private final MyDashboardActivity activity;

    DashboardEventSubscriber(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onDashboardNavigation(ActivityEvents.DashboardNavigationEvent event) {
        if (event.section == ActivityEvents.DashboardSection.PROFILE && activity.dashboardFragment != null) {
            activity.dashboardFragment.showDashboardHeader();
        }
    }
}
