package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.settings.loaders.FitDataListener;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;
import com.ua.telrovik.settings.models.FitnessData;
import com.ua.zenvenix.UaLog;

/**
 * Ends the wait once Google Fit's data has been read.
 */
class GoogleFitLoaderCallbacks implements FitDataListener {

    private final GoogleFitSensorDetailsFragment fragment;

    GoogleFitLoaderCallbacks(GoogleFitSensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(FitnessData fitnessData) {
        fragment.hideSpinner();
    }

    @Override
    public void onError(Exception e, GoogleFitDataCallbacks callbacks) {
        fragment.hideSpinner();
        UaLog.error("Reading Google Fit data failed", e);
    }
}
