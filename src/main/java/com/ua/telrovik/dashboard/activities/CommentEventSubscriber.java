package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;

/**
 * A comment of the shown post that its author chose to delete is deleted.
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
}
