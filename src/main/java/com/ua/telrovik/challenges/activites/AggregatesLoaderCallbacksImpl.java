package com.ua.telrovik.challenges.activites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment;
import com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment;

/**
 * The challenge's two pages: its leaderboard and its chat.
 */
class AggregatesLoaderCallbacksImpl extends FragmentPagerAdapter {

    private final ChallengeLeaderboardActivity activity;

    AggregatesLoaderCallbacksImpl(ChallengeLeaderboardActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            activity.leaderboardFragment = ChallengesLeaderboardFragment.newInstance(activity.group);
            return activity.leaderboardFragment;
        }
        activity.talkbackFragment = ChallengesTalkbackFragment.newInstance(activity.group);
        return activity.talkbackFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.challenges_tab_leaderboard : R.string.challenges_tab_chat);
    }
}
