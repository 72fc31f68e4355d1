package com.ua.telrovik.dashboard.activities;

import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The footer's like button likes the post, which is then loaded again for its counts. A post
 * already liked shows who liked it.
 */
class HeaderClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;

    HeaderClickListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.feedItem.isLiked()) {
            activity.showLikeDialog(activity.feedItem.getStory());
            return;
        }
        v.setEnabled(false);
        activity.mActivityStoryManager.createLike(activity.feedItem.getStory().getRef(), null,
                new CreateCallback<ActivityStory>() {
                    @Override
                    public void onCreated(ActivityStory like, UaException exception) {
                        v.setEnabled(true);
                        if (exception == null) {
                            activity.loadStoryById(activity.feedItem.getStory().getId());
                        } else {
                            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
