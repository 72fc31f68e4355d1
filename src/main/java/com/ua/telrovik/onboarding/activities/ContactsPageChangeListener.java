package com.ua.telrovik.onboarding.activities;

import android.support.v4.view.ViewPager;

/**
 * Hides the keyboard when the user changes tabs.
 */
class ContactsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final OnboardingAddContactsActivity activity;

    ContactsPageChangeListener(OnboardingAddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        com.ua.telrovik.util.UiUtils.hideSoftKeyboard(activity);
    }
}
