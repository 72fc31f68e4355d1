package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A tap on a suggested friend opens their dashboard.
 */
class SuggestedFriendClickListener implements View.OnClickListener {

    private final SuggestedFriendListItem listItem;
    private final EntityRef<User> friendRef;
    private final Context context;

    SuggestedFriendClickListener(SuggestedFriendListItem listItem, EntityRef<User> friendRef, Context context) {
        this.listItem = listItem;
        this.friendRef = friendRef;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        UserDashboardModalActivity.start(context, friendRef);
    }
}
