package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.onboarding.items.OnboardingAthleteItem;
import com.ua.telrovik.onboarding.loader.AthletesLoaderListener;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.result.AthleteLoadResult;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;

/**
 * Adds each batch of suggested athletes to the follow screen's grid, and keeps where the next
 * batch starts; the grid stops asking once there are no more.
 */
class AthletesLoaderCallbacks implements AthletesLoaderListener {
    private final OnboardingFollowActivity activity;

    AthletesLoaderCallbacks(OnboardingFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAthletesLoaded(AthleteLoadResult result) {
        for (Page page : result.pages) {
            activity.pageItems.add(new OnboardingAthleteItem(page));
        }
        activity.loaderId = result.offset;
        activity.loaded = !result.hasMore;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAthletesLoadFailed(Exception exception, GetOnboardingAthletesLoaderCallbacks callbacks) {
        UaLog.error("Loading suggested athletes failed", exception);
        activity.loaded = true;
        activity.adapter.notifyDataSetChanged();
    }
}
