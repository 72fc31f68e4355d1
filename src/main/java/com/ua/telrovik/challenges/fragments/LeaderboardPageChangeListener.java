package com.ua.telrovik.challenges.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * On each page: its dates in the bar, the arrows that lead off it, and its iteration fetched.
 */
class LeaderboardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ChallengesLeaderboardFragment fragment;

    LeaderboardPageChangeListener(ChallengesLeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        fragment.updateDateText(position);
        fragment.mDatePrev.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        fragment.mDateNext.setVisibility(position < fragment.leaderboardPages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        fragment.loadPage(position);
    }
}
