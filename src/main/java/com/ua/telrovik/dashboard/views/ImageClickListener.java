package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.VideoPlayerActivity;

/**
 * A tap on a video's picture plays the video.
 */
class ImageClickListener implements View.OnClickListener {

    private final FeedMediaView mediaView;
    private final Context context;
    private final String videoId;

    ImageClickListener(FeedMediaView mediaView, Context context, String videoId) {
        this.mediaView = mediaView;
        this.context = context;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View v) {
        VideoPlayerActivity.start(context, videoId);
    }
}
