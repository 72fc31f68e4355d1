package com.ua.telrovik.dashboard.activities;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.DisplayLikesEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayRepostsEvent;

/**
 * While a dashboard screen is started, opens the likes and reposts dialogs that its feed asks for.
 */
class ActionBarSubscriber {

    private final BaseDashboardActionBarActivity activity;

    ActionBarSubscriber(Context context, BaseDashboardActionBarActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onDisplayLikes(DisplayLikesEvent event) {
        activity.showLikeDialog(event.getActivityStory());
    }

    @Subscribe
    public void onDisplayReposts(DisplayRepostsEvent event) {
        activity.showRepostDialog(event.getActivityStory());
    }
}
