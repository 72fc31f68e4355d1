package com.ua.telrovik.settings.fragments;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZones;

/**
 * Shows the user's stored zones (the first of the list) without writing them back.
 */
class HeartRateZonesFetchCallback implements FetchCallback<EntityList<HeartRateZones>> {

    private final HeartRateSettingsFragment fragment;

    HeartRateZonesFetchCallback(HeartRateSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFetched(EntityList<HeartRateZones> result, UaException exception) {
        if (exception != null || result == null || result.isEmpty()) {
            UaLog.error("Unable to fetch heart rate zones.", exception);
            return;
        }
        if (fragment.isAdded()) {
            fragment.updateHeartRateZones(result.get(0), false);
        }
    }
}
