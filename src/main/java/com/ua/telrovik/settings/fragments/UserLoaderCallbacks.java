package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Keeps the loaded user and shows its units in the units row.
 */
class UserLoaderCallbacks implements UserLoaderCallback {

    private final SettingsFragment fragment;

    UserLoaderCallbacks(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        fragment.hideSpinner();
        fragment.user = user;
        MeasurementSystem system = user == null ? null : user.getDisplayMeasurementSystem();
        if (system == MeasurementSystem.METRIC) {
            fragment.mUnitsSetting.setSettingText(R.string.metric);
        } else if (system == MeasurementSystem.HYBRID) {
            fragment.mUnitsSetting.setSettingText(R.string.hybrid);
        } else if (system != null) {
            fragment.mUnitsSetting.setSettingText(R.string.imperial);
        }
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        UaLog.error("Loading the user for the settings failed", exception);
    }
}
