package com.ua.telrovik.dashboard.activities;

import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.MentionEditText;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The post button sends the comment. The bar is disabled until the server answers; then the field
 * is emptied and the post is loaded again with the new comment, or a toast tells of the error and
 * the text stays.
 */
class CommentBarClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;

    CommentBarClickListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mCommentBarView.hasCommentText() || activity.feedItem == null) {
            return;
        }
        final MentionEditText field = activity.mCommentBarView.getCommentEditText();
        activity.mCommentBarView.setEnabled(false);
        BaseApplication.getInstance().trackAction("post_comment");
        activity.mActivityStoryManager.createComment(field.getText().toString().trim(),
                activity.feedItem.getStory().getRef(), null, field.getMentions(),
                new CreateCallback<ActivityStory>() {
                    @Override
                    public void onCreated(ActivityStory comment, UaException exception) {
                        activity.mCommentBarView.setEnabled(true);
                        if (exception == null) {
                            field.setText("");
                            activity.loadStoryById(activity.feedItem.getStory().getId());
                            activity.scrollToComments();
                        } else {
                            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
