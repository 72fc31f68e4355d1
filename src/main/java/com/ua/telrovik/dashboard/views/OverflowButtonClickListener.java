package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * The card's overflow button: the author gets the options for their own post, anyone else the
 * options for another's.
 */
class OverflowButtonClickListener implements View.OnClickListener {

    private final FeedHeaderView headerView;
    private final EntityRef<User> currentUserRef;
    private final BaseFeedItem feedItem;
    private final Context context;

    OverflowButtonClickListener(FeedHeaderView headerView, EntityRef<User> currentUserRef,
                                BaseFeedItem feedItem, Context context) {
        this.headerView = headerView;
        this.currentUserRef = currentUserRef;
        this.feedItem = feedItem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (currentUserRef.getId().equals(feedItem.getStory().getActor().getId())) {
            headerView.showMyFeedOptions(context, feedItem);
        } else {
            headerView.showFeedOptions(context, feedItem);
        }
    }
}
