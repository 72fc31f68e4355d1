package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.DisplayRepostsEvent;
import com.ua.telrovik.ui.ClickableNameSpan;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The "reposts" part of a feed footer's social line: a tap asks the feed to show who reposted the story.
 */
class RepostSummarySpan extends ClickableNameSpan {

    private final FeedFooterView footerView;
    private final ActivityStory activityStory;

    RepostSummarySpan(FeedFooterView footerView, int normalColor, int pressedColor, ActivityStory activityStory) {
        super(normalColor, pressedColor);
        this.footerView = footerView;
        this.activityStory = activityStory;
    }

    @Override
    public void onClick(View widget) {
        footerView.mEventBus.post(new DisplayRepostsEvent(activityStory));
    }
}
