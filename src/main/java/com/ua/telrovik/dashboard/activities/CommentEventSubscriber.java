package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayLikesEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayRepostsEvent;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;

/**
 * A comment of the shown post that its author chose to delete is deleted; the post's likes and
 * reposts summary opens who liked or reposted it.
 */
class CommentEventSubscriber {

    private final SinglePostActivity activity;

    CommentEventSubscriber(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onDeleteComment(DeleteActivityStoryEvent event) {
        for (int i = 0; i < activity.commentsAdapter.getCount(); i++) {
            ActivityStoryAction comment = (ActivityStoryAction) activity.commentsAdapter.getItem(i);
            if (comment.comment != null && comment.comment.getId() != null
                    && comment.comment.getId().equals(event.getActivityStory().getId())) {
                activity.deleteStoryRef(comment.comment.getRef());
                return;
            }
        }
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
