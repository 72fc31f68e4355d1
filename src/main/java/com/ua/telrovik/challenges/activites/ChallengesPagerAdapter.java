package com.ua.telrovik.challenges.activites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment;
import com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment;
import com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment;

/**
 * The invited, current and completed challenge lists; the activity keeps each page it makes.
 */
class ChallengesPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.challenges_tab_invites, R.string.challenges_tab_current,
            R.string.challenges_tab_completed};

    private final ChallengesActivity activity;

    ChallengesPagerAdapter(ChallengesActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == ChallengesTab.INVITES.ordinal()) {
            activity.invitedFragment = ChallengesInvitedFragment.createScrollListener();
            return activity.invitedFragment;
        } else if (position == ChallengesTab.CURRENT.ordinal()) {
            activity.currentFragment = ChallengesCurrentFragment.createScrollListener();
            return activity.currentFragment;
        }
        activity.completeFragment = ChallengesCompleteFragment.createScrollListener();
        return activity.completeFragment;
    }

    @Override
    public int getCount() {
        return ChallengesTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
