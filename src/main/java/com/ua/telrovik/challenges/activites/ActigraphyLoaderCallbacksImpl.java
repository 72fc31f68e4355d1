package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

/**
 * Leaving the chat page puts the keyboard away.
 */
class ActigraphyLoaderCallbacksImpl extends ViewPager.SimpleOnPageChangeListener {

    private final ChallengeLeaderboardActivity activity;

    ActigraphyLoaderCallbacksImpl(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0 && activity.getCurrentFocus() != null) {
            InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
