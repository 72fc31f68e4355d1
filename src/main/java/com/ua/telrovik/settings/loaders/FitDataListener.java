package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.settings.models.FitnessData;

/**
 * Gets today's Google Fit data once it is read, or the error.
 */
public interface FitDataListener {

    void onLoaded(FitnessData fitnessData);

    void onError(Exception e, GoogleFitDataCallbacks callbacks);
}
