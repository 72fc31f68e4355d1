package com.ua.telrovik.onboarding.adapters;

import com.ua.telrovik.onboarding.activities.OnboardingFollowActivity;
import com.ua.telrovik.onboarding.items.OnboardingAthleteItem;
import com.ua.telrovik.onboarding.listItems.OnboardingAthleteListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow screen's grid of suggested athletes.
 */
public class AthleteGridAdapter extends OnboardingListAdapter {
    private final OnboardingFollowActivity activity;

    public AthleteGridAdapter(OnboardingFollowActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    List<OnboardingAthleteListItem> getCells() {
        List<OnboardingAthleteListItem> cells = new ArrayList<OnboardingAthleteListItem>();
        for (OnboardingAthleteItem athlete : activity.getPageItems()) {
            cells.add(new OnboardingAthleteListItem(athlete));
        }
        return cells;
    }

    @Override
    boolean isLoading() {
        return !activity.isLoaded();
    }
}
