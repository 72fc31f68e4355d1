package com.ua.telrovik.login.activities;

import android.media.MediaPlayer;
import android.view.View;

/**
 * When the background video can't play, the tour shows its still background image instead.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final LoginTourActivity activity;

    VideoErrorListener(LoginTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.mLoginBackground.setVisibility(View.GONE);
        activity.mLoginImageBackground.setVisibility(View.VISIBLE);
        return true;
    }
}
