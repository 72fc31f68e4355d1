package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FollowListItem;
import com.ua.telrovik.friendsfollowing.loaders.FollowingLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.responses.FollowingResult;
import com.ua.telrovik.friendsfollowing.model.PageListResult;
import com.ua.zenvenix.page.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the followed pages in their section.
 */
class FollowingHandler implements FollowingLoader {

    private final FollowingFragment fragment;

    FollowingHandler(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowingLoaded(FollowingResult following) {
        List<ListItem> rows = new ArrayList<ListItem>();
        for (Page page : following.pages) {
            rows.add(new FollowListItem(new PageListResult(page)));
        }
        fragment.adapter.setRows(FriendsFollowsAdapter.SECTION_FOLLOWING, rows);
        fragment.hideLoadingFooter();
        if (rows.isEmpty() && fragment.adapter.getSuggestionCount() == 0) {
            fragment.showNoContentFooter();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(Exception exception, GetFollowingLoaderCallbacks callbacks) {
        fragment.hideLoadingFooter();
        fragment.showToast(R.string.error);
    }
}
