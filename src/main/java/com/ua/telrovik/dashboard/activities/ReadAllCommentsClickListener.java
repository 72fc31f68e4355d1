package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * "Read all comments": the post is loaded again with all its comments, and the link goes.
 */
class ReadAllCommentsClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;

    ReadAllCommentsClickListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentsHidden = true;
        v.setVisibility(View.GONE);
        activity.loadStoryById(activity.feedItem.getStory().getId());
    }
}
