package com.ua.telrovik.challenges.activites;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected tab in the intent, so the screen comes back on it.
 */
class ChallengesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ChallengesActivity activity;

    ChallengesPageChangeListener(ChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.getIntent().putExtra("selected_tab_key", position);
    }
}
