package com.ua.telrovik.social.fragment;

import android.media.MediaPlayer;

/**
 * The video of the preview is ready: the spinner goes and the video plays.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final CreatePostPreviewFragment fragment;

    VideoPreparedListener(CreatePostPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        fragment.hideSpinner();
        fragment.mVideoPreview.start();
    }
}
