package com.ua.telrovik.settings.fragments;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZones;

/**
 * Keeps the saved zones in the preferences, where the band and the voice feedback read them.
 */
class HeartRateZonesCreateCallback implements CreateCallback<HeartRateZones> {

    private final HeartRateSettingsFragment fragment;

    HeartRateZonesCreateCallback(HeartRateSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(HeartRateZones zones, UaException exception) {
        if (exception != null) {
            UaLog.error("Unable to save heart rate zones.", exception);
            return;
        }
        fragment.mSharedPreferences.setHeartRateZones(zones);
    }
}
