package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowListItem;
import com.ua.telrovik.friendsfollowing.loaders.SuggestionsLoader;
import com.ua.telrovik.friendsfollowing.loaders.result.PagesResult;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds each loaded page of suggested pages and keeps the next page for paging on.
 */
class FollowingSuggestionsHandler implements SuggestionsLoader {

    private final FollowingFragment fragment;

    FollowingSuggestionsHandler(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliverResult(PagesResult result) {
        List<ListItem> rows = new ArrayList<ListItem>();
        for (FollowSuggestion suggestion : result.items) {
            rows.add(new SuggestedFollowListItem(suggestion));
        }
        fragment.nextSuggestionsRef = result.getList() == null ? null : result.getList().getNextPage();
        fragment.adapter.addRows(FriendsFollowsAdapter.SECTION_SUGGESTIONS, rows);
        if (!rows.isEmpty()) {
            fragment.hideNoContentFooter();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(Exception exception) {
        fragment.showToast(R.string.error);
    }
}
