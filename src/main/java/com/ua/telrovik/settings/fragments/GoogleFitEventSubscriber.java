package com.ua.telrovik.settings.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.sensor.events.GoogleFitConnectedEvent;
import com.ua.telrovik.settings.models.Connection;

/**
 * Once Google Fit has connected, turns it on and opens its details.
 */
class GoogleFitEventSubscriber {

    private final GoogleFitIntroFragment fragment;

    GoogleFitEventSubscriber(GoogleFitIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onGoogleFitConnected(GoogleFitConnectedEvent event) {
        fragment.hideSpinner();
        fragment.googleFitManager.setEnabled(true);
        if (fragment.callback != null) {
            fragment.callback.onConnectClicked(Connection.GOOGLE_FIT_CONNECTION);
        }
    }
}
