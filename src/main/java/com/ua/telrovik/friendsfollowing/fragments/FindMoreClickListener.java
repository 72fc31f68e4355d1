package com.ua.telrovik.friendsfollowing.fragments;

import android.content.Intent;
import android.view.View;

import com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity;

/**
 * Opens the suggested friends screen; coming back with result 99999 reloads the lists.
 */
class FindMoreClickListener implements View.OnClickListener {

    private final FriendsFragment fragment;

    FindMoreClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SuggestedFriendsActivity.class), 2);
    }
}
