package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A tap on a featured post opens it.
 */
class VideoClickListener implements View.OnClickListener {

    private final FeaturedFeedVideoView featuredView;
    private final ActivityStory story;

    VideoClickListener(FeaturedFeedVideoView featuredView, ActivityStory story) {
        this.featuredView = featuredView;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        featuredView.mEventBus.post(new PostClickedEvent(story));
    }
}
