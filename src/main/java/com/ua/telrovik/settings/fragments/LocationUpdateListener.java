package com.ua.telrovik.settings.fragments;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * The single position update asked for when no last known position was there.
 */
class LocationUpdateListener implements LocationListener {

    private final EditProfileFragment fragment;

    LocationUpdateListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (fragment.isAdded()) {
            fragment.geolocate(location, false);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
