package com.ua.telrovik.ui.widget;

import android.view.View;

import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A tap on a post's comments opens the post with all its comments.
 */
class CommentClickListener implements View.OnClickListener {

    private final CommentsView commentsView;
    private final ActivityStory story;

    CommentClickListener(CommentsView commentsView, ActivityStory story) {
        this.commentsView = commentsView;
        this.story = story;
    }

    @Override
    public void onClick(View view) {
        SinglePostActivity.startWithStoryId(commentsView.getContext(), story.getId());
    }
}
