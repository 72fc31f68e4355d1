package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.friendsfollowing.activities.FollowsMode;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.SettingsActivity;

/**
 * The nag's button opens what it asks for (friends, a profile picture, pages to follow, the
 * notification settings), and the nag goes.
 */
class NagButtonClickListener implements View.OnClickListener {

    private final FeedNagView nagView;
    private final NagFeedItem item;
    private final Context context;

    NagButtonClickListener(FeedNagView nagView, NagFeedItem item, Context context) {
        this.nagView = nagView;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (item.getNagType()) {
            case NAG_FRIENDS:
                FriendsFollowsActivity.startWithTab(context, FollowsMode.FRIENDS);
                break;
            case NAG_PROFILE:
                EditProfileActivity.start(context);
                break;
            case NAG_FOLLOWS:
                FriendsFollowsActivity.startWithTab(context, FollowsMode.FOLLOWING);
                break;
            case NAG_NOTIFICATIONS:
                SettingsActivity.start(context);
                break;
            default:
                break;
        }
        nagView.mEventBus.post(new NagClickedEvent(item.getNagType()));
    }
}
