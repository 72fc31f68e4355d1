package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.DataListAdapter;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;

import java.util.List;

/**
 * The horizontal list of a suggested-follows row: one SuggestedFollowListItem for each suggestion.
 */
class SuggestedFollowAdapter extends DataListAdapter<SuggestedFollowListItem, FollowSuggestion> {

    SuggestedFollowAdapter(SuggestedFollowItemsListItem row, Context context) {
        super(context);
    }

    void setItems(List<FollowSuggestion> suggestions) {
        setData(suggestions);
    }

    @Override
    protected void buildListItems(List<FollowSuggestion> suggestions) {
        listItems.clear();
        for (FollowSuggestion suggestion : suggestions) {
            listItems.add(new SuggestedFollowListItem(suggestion));
        }
    }
}
