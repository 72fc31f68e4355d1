package com.ua.telrovik.util;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.ui.ClickableNameSpan;

/**
 * The name of a reposted post in a post's title: a tap opens the original post.
 */
class StoryNameSpan extends ClickableNameSpan {

    private final Context context;
    private final String storyId;

    StoryNameSpan(int normalColor, int pressedColor, Context context, String storyId) {
        super(normalColor, pressedColor);
        this.context = context;
        this.storyId = storyId;
    }

    @Override
    public void onClick(View widget) {
        SinglePostActivity.startWithStoryId(context, storyId);
    }
}
