package com.ua.telrovik.friendsfollowing.activities;

import android.support.v4.view.ViewPager;

import com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment;

/**
 * Only the selected tab shows its spinner.
 */
class FriendsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final FriendsFollowsActivity activity;

    FriendsPageChangeListener(FriendsFollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        FriendsPagerAdapter adapter = activity.pagerAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            BaseFriendsFollowsFragment fragment = (BaseFriendsFollowsFragment) adapter.getItem(i);
            if (i == position) {
                fragment.enableSpinner();
            } else {
                fragment.disableSpinner();
            }
        }
    }
}
