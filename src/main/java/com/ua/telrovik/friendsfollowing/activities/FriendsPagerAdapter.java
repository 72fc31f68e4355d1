package com.ua.telrovik.friendsfollowing.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.fragments.FollowingFragment;
import com.ua.telrovik.friendsfollowing.fragments.FriendsFragment;

/**
 * The friends page and the following page, each made once and kept; when the activity is made
 * again, the pages that the fragment manager brings back are kept instead.
 */
class FriendsPagerAdapter extends FragmentPagerAdapter {

    private final FriendsFollowsActivity activity;
    FriendsFragment friendsFragment;
    FollowingFragment followsFragment;

    FriendsPagerAdapter(FriendsFollowsActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == FollowsMode.FRIENDS.ordinal()) {
            if (friendsFragment == null) {
                friendsFragment = FriendsFragment.newInstance();
            }
            return friendsFragment;
        }
        if (followsFragment == null) {
            followsFragment = FollowingFragment.newInstance();
        }
        return followsFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == FollowsMode.FRIENDS.ordinal()) {
            friendsFragment = (FriendsFragment) fragment;
        } else {
            followsFragment = (FollowingFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return FollowsMode.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == FollowsMode.FRIENDS.ordinal()
                ? R.string.profile_friends : R.string.profile_following);
    }
}
