package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * The featured video's picture arrived: the play icon shows over it.
 */
class VideoLoadCallback implements Callback {

    private final FeaturedFeedVideoView videoView;

    VideoLoadCallback(FeaturedFeedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSuccess() {
        videoView.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
    }
}
