package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;

/**
 * A tap on the author's picture opens the author's dashboard, when the author is a user.
 */
class ProfileImageClickListener implements View.OnClickListener {

    private final FeedHeaderView headerView;
    private final BaseFeedItem feedItem;
    private final Context context;

    ProfileImageClickListener(FeedHeaderView headerView, BaseFeedItem feedItem, Context context) {
        this.headerView = headerView;
        this.feedItem = feedItem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (feedItem.getStory().getActor() instanceof ActivityStoryUserActor) {
            UserDashboardModalActivity.start(context,
                    ((ActivityStoryUserActor) feedItem.getStory().getActor()).getUserRef());
        }
    }
}
