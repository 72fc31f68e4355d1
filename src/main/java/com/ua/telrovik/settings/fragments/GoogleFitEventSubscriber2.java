package com.ua.telrovik.settings.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.sensor.events.GoogleFitConnectedEvent;

/**
 * Reads Google Fit's data once it has connected.
 */
class GoogleFitEventSubscriber2 {

    private final GoogleFitSensorDetailsFragment fragment;

    GoogleFitEventSubscriber2(GoogleFitSensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onGoogleFitConnected(GoogleFitConnectedEvent event) {
        fragment.refreshData();
    }
}
