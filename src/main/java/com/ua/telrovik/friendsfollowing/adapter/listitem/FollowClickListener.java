package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;

/**
 * On a followed page's row, opens the page; on a suggested page's add button, follows it.
 */
class FollowClickListener implements View.OnClickListener {

    private final FollowListItem followItem;
    private final SuggestedFollowListItem suggestionItem;
    private final Context context;

    FollowClickListener(FollowListItem followItem, Context context) {
        this.followItem = followItem;
        this.suggestionItem = null;
        this.context = context;
    }

    FollowClickListener(SuggestedFollowListItem suggestionItem, Context context) {
        this.followItem = null;
        this.suggestionItem = suggestionItem;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (followItem != null) {
            AthleteDashboardModalActivity.start(context, followItem.follow.getPage());
        } else {
            view.setClickable(false);
            suggestionItem.followSuggestion(context, suggestionItem.getSuggestion());
        }
    }
}
