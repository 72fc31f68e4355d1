package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

/**
 * Ends the location search after its time: while the spinner still shows and nothing was detected
 * (the location is still the stored one), the search is reported as finding nothing.
 */
class LocationTimeoutTask extends TimerTask {

    private final EditProfileFragment fragment;

    LocationTimeoutTask(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded() && fragment.mLocationSpinner.getVisibility() == View.VISIBLE
                        && fragment.location == fragment.profileUser.getLocation()) {
                    fragment.onLocationNotFound();
                }
            }
        });
    }
}
