package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A tap on a featured post opens it.
 */
class StatusClickListener implements View.OnClickListener {

    private final FeaturedFeedStatusView featuredView;
    private final ActivityStory story;

    StatusClickListener(FeaturedFeedStatusView featuredView, ActivityStory story) {
        this.featuredView = featuredView;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        featuredView.mEventBus.post(new PostClickedEvent(story));
    }
}
