package com.ua.telrovik.settings.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.settings.events.PrivacyPolicyOpenEvent;

/**
 * Opens the privacy policy when the privacy screen asks for it.
 */
class PrivacyEventSubscriber {

    private final PrivacyActivity activity;

    PrivacyEventSubscriber(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onPrivacyPolicyOpen(PrivacyPolicyOpenEvent event) {
        activity.checkForceUpgrade();
    }
}
