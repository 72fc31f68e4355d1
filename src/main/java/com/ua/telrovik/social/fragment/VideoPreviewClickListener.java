package com.ua.telrovik.social.fragment;

import android.media.MediaPlayer;
import android.view.View;

import com.ua.telrovik.social.activity.CreatePostActivity;

/**
 * A tap on the attached video's thumbnail plays it in the create-post screen's preview; the
 * preview closes when the video ends.
 */
class VideoPreviewClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private final CreatePostFragment fragment;

    VideoPreviewClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((CreatePostActivity) fragment.getActivity()).showAttachmentPreview(this, fragment.videoFile);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        ((CreatePostActivity) fragment.getActivity()).hideAttachmentPreview();
    }
}
