/*
 * Plays a looping raw video resource on a SurfaceView that the subclass supplies, tying one
 * MediaPlayer to both the surface lifecycle and the activity lifecycle. onCreate only builds the
 * player and registers for surface callbacks. Playback starts when surfaceCreated, or onResume
 * with a live surface, calls startPlayback, which binds the display and then either prepares
 * asynchronously or resumes. If the player reports an error, it is released and rebuilt once per
 * resume. A second error, or a null video view, is reported through onPlaybackFailed.
 */
package com.ua.telrovik.config;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ua.telrovik.R;

/** Base activity for those who wish to support video background.
 *  Not to be implemented by future activities.
 */
@Deprecated
public abstract class VideoBackgroundActivity extends BaseAppCompatActivity
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    /**
     * Null before initPlayer succeeds, after onError releases it, and after onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private String videoUrl;
    /**
     * Set only by onPrepared and cleared in onError; startPlayback uses it to choose between
     * prepareAsync and start.
     */
    private boolean prepared;
    /**
     * Errors retried since the last onResume; one retry is allowed.
     */
    private int retryCount = 0;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume only binds the display to a
     * surface that exists.
     */
    private boolean surfaceReady;

    // ====================================================================================================
    // SurfaceHolder callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPlayback();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    // ====================================================================================================
    // Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Playback does not start here; it waits for surfaceCreated because the surface does not
        // exist yet.
        initPlayer();
        disableDrawerMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Already null when onError released the player and no rebuild followed.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // ====================================================================================================
    // Player

    private void initPlayer() {
        try {
            // A subclass returning null ends in onPlaybackFailed through the catch below, and no
            // player is created.
            if (getVideoView() == null) {
                throw new Exception("Player failed");
            }
            // Re-entered after onError clears mediaPlayer, which builds a fresh player from
            // scratch.
            if (mediaPlayer == null) {
                getVideoView().getHolder().addCallback(this);
                // Resource URI built from the package name and the raw resource's integer id.
                videoUrl = "android.resource://" + getPackageName() + "/raw/" + R.raw.workout_loop;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
        } catch (Exception e) {
            onPlaybackFailed();
        }
    }

    private void startPlayback() {
        // With no player, this call only builds one and does not prepare it; preparation happens
        // on the next call, as in onError, which calls initPlayer and then this method.
        if (mediaPlayer == null) {
            initPlayer();
        } else if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(getVideoView().getHolder());
                // prepareAsync is issued only until onPrepared sets prepared; after that, calls
                // just restart a paused player.
                if (!prepared) {
                    mediaPlayer.prepareAsync();
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the prepared state, so the next startPlayback calls start instead of
        // preparing again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on each resume gives a new error one retry again.
        retryCount = 0;
        if (surfaceReady) {
            startPlayback();
        }
    }

    // ====================================================================================================
    // Player callback

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        prepared = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error was handled; false is returned only once the
        // retry is used up.
        boolean result = true;

        mp.reset();
        mp.release();
        this.mediaPlayer = null;
        prepared = false;

        // Example: the first error with retryCount 0 raises it to 1 and rebuilds and prepares the
        // player; another error before the next onResume goes to onPlaybackFailed.
        if (retryCount < 1) {
            retryCount++;
            initPlayer();
            startPlayback();
        } else {
            onPlaybackFailed();
            result = false;
        }

        return result;
    }

    // ====================================================================================================
    // Methods to be implemented in subclass

    protected abstract void onPlaybackFailed();

    /**
     * Its holder receives the video frames; returning null makes initPlayer fail.
     */
    protected abstract SurfaceView getVideoView();
}
