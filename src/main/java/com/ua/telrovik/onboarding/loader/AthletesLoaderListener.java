package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.onboarding.loader.result.AthleteLoadResult;

public interface AthletesLoaderListener {
    void onAthletesLoaded(AthleteLoadResult result);

    void onAthletesLoadFailed(Exception exception, GetOnboardingAthletesLoaderCallbacks callbacks);
}
