package com.ua.telrovik.settings.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.settings.events.HelpEvent;

/**
 * Opens the screen of the help row that was picked.
 */
class HelpEventSubscriber {

    private final HelpActivity activity;

    HelpEventSubscriber(HelpActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onHelpEvent(HelpEvent event) {
        switch (event.getItem()) {
            case REPORT_A_PROBLEM:
                activity.checkForceUpgrade();
                break;
            case CUSTOMER_SERVICE:
                activity.retryPendingLoaders();
                break;
            case TERMS_OF_SERVICE:
                activity.logout();
                break;
            default:
                break;
        }
    }
}
