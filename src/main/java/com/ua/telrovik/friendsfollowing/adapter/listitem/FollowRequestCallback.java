package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * Marks the suggestion followed once the follow exists; on failure tells the user.
 */
class FollowRequestCallback implements CreateCallback<PageFollow> {

    private final SuggestedFollowListItem item;
    private final FollowSuggestion suggestion;
    private final Context context;

    FollowRequestCallback(SuggestedFollowListItem item, FollowSuggestion suggestion, Context context) {
        this.item = item;
        this.suggestion = suggestion;
        this.context = context;
    }

    @Override
    public void onCreated(PageFollow follow, UaException exception) {
        if (exception == null) {
            suggestion.setAddable(false);
            item.mEventBus.post(suggestion);
        } else {
            item.mToast.setText(context.getString(R.string.error));
            item.mToast.setDuration(Toast.LENGTH_SHORT);
            item.mToast.show();
        }
    }
}
