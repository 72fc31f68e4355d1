package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;

/**
 * Opens the suggested user's profile.
 */
class RowClickListener implements View.OnClickListener {

    private final SuggestedFriendRowListItem item;
    private final SuggestedFriend suggestion;
    private final Context context;

    RowClickListener(SuggestedFriendRowListItem item, SuggestedFriend suggestion, Context context) {
        this.item = item;
        this.suggestion = suggestion;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        UserDashboardModalActivity.start(context, suggestion.getUserRef());
    }
}
