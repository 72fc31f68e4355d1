package com.ua.telrovik.login.activities;

import android.media.MediaPlayer;

/**
 * Loops the tour's background video once it is ready, and starts it.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final LoginTourActivity activity;

    VideoPreparedListener(LoginTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        activity.mLoginBackground.start();
    }
}
