package com.ua.telrovik.dashboard.activities;

import android.view.View;

import com.ua.telrovik.dashboard.fragments.PhotoFragmentDialog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.VideoAttachment;

/**
 * A tap on a post's media shows its photo full screen, or plays its video.
 */
class StatusClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;
    private final ActivityStory story;

    StatusClickListener(SinglePostActivity activity, ActivityStory story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        Attachment attachment = story.getAttachment(0);
        if (attachment.getType() == Attachment.Type.VIDEO) {
            VideoPlayerActivity.start(activity, ((VideoAttachment) attachment).getProviderId());
        } else {
            new PhotoFragmentDialog().setImageUrl(attachment.getUri())
                    .show(activity.getSupportFragmentManager(), PhotoFragmentDialog.class.getSimpleName());
        }
    }
}
