package com.ua.telrovik.challenges.activites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsFriendsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsInvitedFragment;

/**
 * The three tabs of the challenge friend picker: friends, contacts and the invited. Each page, new
 * or restored, is handed to the activity, which searches, counts and fills them.
 */
class FriendsPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.challenge_select_friends_tab_friends,
            R.string.challenge_select_friends_tab_contacts, R.string.challenge_select_friends_tab_invited};

    private final ChallengeSelectFriendsActivity activity;

    FriendsPagerAdapter(ChallengeSelectFriendsActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SelectFriendsFriendsFragment.newInstance();
            case 1:
                return SelectFriendsContactsFragment.newInstance();
            default:
                return SelectFriendsInvitedFragment.newInstance();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (page instanceof SelectFriendsFriendsFragment) {
            activity.friendsFragment = (SelectFriendsFriendsFragment) page;
        } else if (page instanceof SelectFriendsContactsFragment) {
            activity.contactsFragment = (SelectFriendsContactsFragment) page;
        } else {
            activity.invitedFragment = (SelectFriendsInvitedFragment) page;
        }
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
