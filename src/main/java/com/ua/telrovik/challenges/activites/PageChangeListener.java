package com.ua.telrovik.challenges.activites;

import android.support.v4.view.ViewPager;

import com.ua.telrovik.util.UiUtils;

/**
 * Another tab of the friend picker: the keyboard of the search closes.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ChallengeSelectFriendsActivity activity;

    PageChangeListener(ChallengeSelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        UiUtils.hideSoftKeyboard(activity);
    }
}
