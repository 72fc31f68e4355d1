package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.settings.loaders.GeocodeListener;
import com.ua.telrovik.settings.loaders.GeocodeResult;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.zenvenix.UaLog;

/**
 * The web reverse geocode of the detected position, when the platform's geocoder failed.
 */
class GeocodeCallbackImpl implements GeocodeListener {

    private final EditProfileFragment fragment;

    GeocodeCallbackImpl(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeocodeResult(GeocodeResult result) {
        if (result == null || result.getLocation() == null) {
            fragment.onLocationNotFound();
        } else {
            fragment.location = result.getLocation();
            fragment.onLocationFound();
        }
    }

    @Override
    public void onGeocodeError(Exception e, GoogleReverseGeocodeLoaderCallbacks callbacks) {
        UaLog.error("Reverse geocode failed", e);
        fragment.onLocationNotFound();
    }
}
