package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.DisplayLikesEvent;
import com.ua.telrovik.ui.ClickableNameSpan;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The "likes" part of a feed footer's social line: a tap asks the feed to show who liked the story.
 */
class LikesSummarySpan extends ClickableNameSpan {

    private final FeedFooterView footerView;
    private final ActivityStory activityStory;

    LikesSummarySpan(FeedFooterView footerView, int normalColor, int pressedColor, ActivityStory activityStory) {
        super(normalColor, pressedColor);
        this.footerView = footerView;
        this.activityStory = activityStory;
    }

    @Override
    public void onClick(View widget) {
        footerView.mEventBus.post(new DisplayLikesEvent(activityStory));
    }
}
