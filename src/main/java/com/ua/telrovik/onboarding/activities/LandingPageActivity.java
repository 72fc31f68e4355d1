/*
 * Runs the landing screen, where a looping background video plays on a SurfaceView while a text
 * view cycles through an array of info strings, and two buttons lead to registration or login.
 * Playback depends on flags set by separate callbacks: surfaceCreated always tries to start the
 * video, while onResume tries only when the surface already exists. The player is prepared
 * asynchronously once, paused in onPause and released in onDestroy. The error listener rebuilds it
 * at most once per resume.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.UaLog;

import java.io.IOException;

/**
 * Activity displays a landing page for new users to sign in or sign up.
 */
public class LandingPageActivity extends BaseAppCompatActivity {

    /**
     * Created lazily by initMediaPlayer and set to null when released, so each use checks for null
     * first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set on every onResume and cleared only by ErrorListener, which uses it to allow one rebuild
     * of the player per resume.
     */
    private boolean resumed;
    private boolean surfaceReady;
    /**
     * True until the first onPrepared. startVideo calls prepareAsync while it is true and plain
     * start afterwards, and ErrorListener sets it back to true when the player is rebuilt.
     */
    private boolean needsPrepare = true;

    private Animation fadeOut;
    private Animation fadeIn;

    private String[] infoTexts;
    /**
     * Index of the next string to show, not the one on screen, because it is incremented after
     * each setText.
     */
    private int infoIndex;

    @InjectView(R.id.video_background)
    SurfaceView videoBackground;

    @InjectView(R.id.landing_page_info_text)
    TextView landingPageInfoText;

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, LandingPageActivity.class);
        // NEW_TASK together with CLEAR_TASK clears any activities in the existing task, so the
        // landing page becomes the task's only activity; NEW_TASK also allows launching from a
        // context that is not an activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisibility(false);
        disableDrawerMenu();

        // Stops the drawer root from applying system window insets as padding.
        findViewById(R.id.nav_drawer).setFitsSystemWindows(false);

        // Only builds the player and registers the surface callback; playback starts later from
        // surfaceCreated or onResume.
        initMediaPlayer();

        infoTexts = getResources().getStringArray(R.array.login_intro_info_text_array);
        // Shows the first string and leaves infoIndex at 1 for the first fade cycle.
        landingPageInfoText.setText(infoTexts[infoIndex++]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        if (surfaceReady) {
            startVideo();
        }

        // Creates a new pair of fade animations on every resume; onPause clears them so the cycle
        // stops while the activity is paused.
        startInfoAnimation();
    }

    @Override
    protected void onPause() {
        landingPageInfoText.clearAnimation();

        // Pausing keeps the prepared state, so a later startVideo can call start without preparing
        // again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        super.onPause();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // The player is reset and then released, and the field is nulled so later calls see no
            // player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @OnClick(R.id.getting_started_button)
    public void getStarted(View view) {
        EnterLoginActivity.launchRegister(this);
        trackEvent("tap_register");
    }

    @OnClick(R.id.login_button)
    public void login(View view) {
        EnterLoginActivity.launch(this);
        trackEvent("tap_login");
    }

    /**
     * Used for tracking analytics for this page.
     *
     * @return The tracking key
     */
    @Override
    public String getTrackViewAnalyticKey() {
        return "Landing";
    }

    private static void logPlayerError(Exception exception) {
        // Picks the log overload according to whether there is an exception to attach;
        // ErrorListener passes null.
        if (exception == null) {
            UaLog.error("There was an error with the Media Player");
        } else {
            UaLog.error("There was an error with the Media Player", exception);
        }
    }

    private void startInfoAnimation() {
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // Each cycle holds the text for 3000 ms, fades it out over 1000 ms, swaps it, and fades it
        // back in over 1000 ms, so a new string appears about every 5 seconds.
        fadeOut.setStartOffset(3000);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The index wraps before it is read. With three strings the order is 0 (from
                // onCreate), 1, 2, and then the index reaches 3 and resets to 0.
                if (infoIndex >= infoTexts.length) {
                    infoIndex = 0;
                }

                landingPageInfoText.setText(infoTexts[infoIndex++]);
                landingPageInfoText.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fadeIn and fadeOut start each other from their end callbacks, which forms an
                // endless loop that only clearAnimation breaks.
                landingPageInfoText.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        landingPageInfoText.startAnimation(fadeOut);
    }

    private void initMediaPlayer() {
        try {
            if (mediaPlayer == null) {
                videoBackground.getHolder().addCallback(new SurfaceCallback());
                // Builds an android.resource URI from the package name and the raw resource's
                // integer id.
                String uri = "android.resource://" + getPackageName() + "/raw/" + R.raw.landing_video;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.parse(uri));
                // Looping makes the video repeat without any completion handling.
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new PreparedListener());
                mediaPlayer.setOnErrorListener(new ErrorListener());
            }
        } catch (IOException e) {
            logPlayerError(e);
        }
    }

    private void startVideo() {
        if (mediaPlayer == null) {
            // A missing player is only built here, not started; a later startVideo call, as
            // ErrorListener makes right after rebuilding, or the next surfaceCreated starts it.
            initMediaPlayer();
        } else if (surfaceReady) {
            try {
                // The display is reattached on every start because the surface may have been
                // destroyed and recreated since the last call.
                mediaPlayer.setDisplay(videoBackground.getHolder());

                if (needsPrepare) {
                    // Preparation runs asynchronously, and PreparedListener starts playback when
                    // it finishes.
                    mediaPlayer.prepareAsync();
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                UaLog.error("Exception in starting media player" , e);
            }
        }
    }

    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            // Cleared after start so later resumes call start directly instead of preparing again.
            needsPrepare = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            startVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Playback is not stopped here; the flag only keeps startVideo from attaching a
            // surface that no longer exists.
            surfaceReady = false;
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean handled = true;
            // Resets the player that reported the error, which is reset again below if it is also
            // the one held in the field.
            mp.reset();

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            needsPrepare = true;

            // Rebuilds and restarts only if the activity has resumed since the last rebuild.
            // Clearing resumed stops a video that keeps failing from being rebuilt in a loop
            // before the next onResume.
            if (resumed) {
                resumed = false;
                initMediaPlayer();
                startVideo();
            } else {
                logPlayerError(null);
                // Returning false tells MediaPlayer the error was not handled, so it calls the
                // completion listener if one is set.
                handled = false;
            }

            return handled;
        }
    }
}
