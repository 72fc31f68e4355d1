package com.ua.telrovik.dashboard.activities;

import android.view.View;

import com.ua.telrovik.social.activity.CreatePostActivity;

/**
 * The footer's repost button opens the repost screen; its result marks the post reposted.
 */
class FooterClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;

    FooterClickListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreatePostActivity.startForRepostResult(activity, activity.feedItem.getStory(),
                SinglePostActivity.REPOST_REQUEST_CODE);
    }
}
