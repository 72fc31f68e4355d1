package com.ua.telrovik.friendsfollowing.adapter;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.user.User;

/**
 * The people found by a search, paged as the suggested friends are.
 */
public class SearchFriendsAdapter extends FriendsAdapter<User> {

    public SearchFriendsAdapter(Context context, PaginationListener<User> paginationListener) {
        super(context, paginationListener);
    }

    /**
     * Empties the results, before a new search or on the way back to the suggestions.
     */
    public void clearResults() {
        clear();
    }
}
