package com.ua.telrovik.onboarding.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment;
import com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment;

/**
 * The add-friends screen's two tabs: friends from the phone's contacts, then from Facebook.
 */
class ContactsPagerAdapter extends FragmentPagerAdapter {
    private final OnboardingAddContactsActivity activity;

    ContactsPagerAdapter(OnboardingAddContactsActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            activity.emailFragment = OnboardingEmailContactsFragment.newInstance();
            return activity.emailFragment;
        }
        activity.facebookFragment = OnboardingFacebookFriendsFragment.newInstance();
        return activity.facebookFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.onboarding_add_friends_email_tab
                : R.string.onboarding_add_friends_facebook_tab);
    }
}
