package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.ImageView;
import android.widget.ProgressBar;

import it.sephiroth.android.library.widget.HListView;

/**
 * The views of the suggested friends card.
 */
class SuggestedFriendsFeedHolder {

    HListView list;
    ImageView noFriendsIndicator;
    ProgressBar spinner;
}
