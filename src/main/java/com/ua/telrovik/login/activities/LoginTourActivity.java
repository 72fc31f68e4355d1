/*
 * Login tour screen that shows one login state at a time in a ViewFlipper over a background video.
 * The states visited are kept as a stack in loginStates, whose last entry is the current state.
 * pushState adds to it and checkForceUpgrade removes from it on back or up, and both end in
 * showState. showState sets the flipper child, padding, overlay and action bar, then posts a
 * LoginStateEvent on the event bus. The stack is saved to the instance bundle and its top is
 * redisplayed on each start, while the bus subscriber is registered only between onStartChecks and
 * onStopCleanup.
 */
package com.ua.telrovik.login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.login.fragments.LoginStateEvent;

import java.util.ArrayList;

public class LoginTourActivity extends BaseActivity {

    /**
     * Bundle keys, one for the flipper's displayed child index and one for the state stack.
     */
    private static final String VIEW_STATE_KEY = "viewStateKey";
    private static final String LOGIN_STATES_STATE_KEY = "loginStatesKey";

    @InjectView(R.id.tour_flipper)
    ViewFlipper mViewFlipper;

    @InjectView(R.id.login_intro_background)
    VideoView mLoginBackground;

    @InjectView(R.id.login_intro_background_image)
    ImageView mLoginBackgroundImage;

    @InjectView(R.id.login_intro_image_background)
    ImageView mLoginImageBackground;

    @InjectView(R.id.login_video_dim_overlay)
    View mVideoOverlay;

    /**
     * Video position in milliseconds, recorded in onPauseHook and used for seekTo in onResumeHook;
     * 0 on first resume, so playback starts from the beginning.
     */
    int savedPosition = 0;

    /**
     * Registered in onStartChecks and unregistered in onStopCleanup, so events reach it only while
     * the activity is started.
     */
    private BusSubscriber busSubscriber = new BusSubscriber(this);
    /**
     * History of visited states, used as a stack; the last entry is the one shown.
     */
    ArrayList<LoginState> loginStates = new ArrayList<LoginState>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginTourActivity.class);
        // NEW_TASK with CLEAR_TASK replaces whatever task the activity lands in, leaving this
        // screen as its only activity and letting a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Children change only through setDisplayedChild in showState, never by the flipper
        // cycling on its own.
        mViewFlipper.setAutoStart(false);

        // A fresh creation seeds the stack with INTRO; a recreated activity takes the saved list
        // instead.
        if (savedInstanceState != null) {
            loginStates = (ArrayList<LoginState>) savedInstanceState.getSerializable(LOGIN_STATES_STATE_KEY);
        } else {
            loginStates.add(LoginState.INTRO);
        }
        // Hides the action bar when the top state is INTRO and shows it otherwise.
        createUpgradeLoaderCallbacks();

        // Load videos
        mLoginBackground.setVideoPath("android.resource://" + getPackageName() + "/raw/" + R.raw.login_video);
        // The video comes from the raw resource login_video in this package; the prepared and
        // error listeners receive this activity.
        mLoginBackground.requestFocus();
        mLoginBackground.setOnPreparedListener(new VideoPreparedListener(this));
        mLoginBackground.setOnErrorListener(new VideoErrorListener(this));
    }

    @Override
    protected void onSaveState(final Bundle outState) {
        super.onSaveState(outState);
        // ArrayList is Serializable, which is what lets the whole stack go into the bundle under
        // LOGIN_STATES_STATE_KEY.
        outState.putInt(VIEW_STATE_KEY, mViewFlipper.getDisplayedChild());
        outState.putSerializable(LOGIN_STATES_STATE_KEY, loginStates);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle inState) {
        super.onRestoreInstanceState(inState);
        if (inState != null) {
            // Replaces the list read in onActivityCreated with the one from the same saved key.
            loginStates = (ArrayList<LoginState>) inState.getSerializable(LOGIN_STATES_STATE_KEY);
        }
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        mEventBus.register(busSubscriber);
        // getSerializable yields null when the key is absent, which is why null is checked here.
        if (loginStates != null && !loginStates.isEmpty()) {
            // The top of the stack is redisplayed with padding 0 and the PUSH animation on every
            // start, including the first one.
            restoreState(loginStates.get(loginStates.size() - 1));
        }
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        // Recorded before pausing so that resume can continue from the same point.
        savedPosition = mLoginBackground.getCurrentPosition();
        mLoginBackground.pause();
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        createUpgradeLoaderCallbacks();

        // Seeking and starting only when stopped avoids restarting a video that is already
        // running.
        if (!mLoginBackground.isPlaying()) {
            mLoginBackground.seekTo(savedPosition);
            mLoginBackground.start();
        }
    }

    /**
     * Sets action bar visibility from the top of the stack; with an empty or null stack it is
     * shown.
     */
    private void createUpgradeLoaderCallbacks() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (loginStates != null && !loginStates.isEmpty() &&
                    loginStates.get(loginStates.size() - 1) == LoginState.INTRO) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        mEventBus.unregister(busSubscriber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is always consumed here, even when the stack has a single entry and nothing
                // is popped.
                checkForceUpgrade();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the stack has one entry; otherwise back pops a
        // state.
        if (!checkForceUpgrade()) {
            super.onBackPressed();
        }
    }

    /**
     * If the user has visited more than one state, go back to the previous state by fixing the stack.
     *
     * @return true if the state was manually moved back.
     */
    final boolean checkForceUpgrade() {
        boolean result = false;
        // Example: [INTRO, A, B] becomes [INTRO, A] and A is shown. Returning to INTRO passes
        // padding 0 to reset the top padding, while other states pass null and keep the current
        // padding.
        if (loginStates.size() > 1) {
            // Get rid of the current entry.
            LoginState previousState = loginStates.get(loginStates.size() - 2);
            loginStates.remove(loginStates.size() - 1);

            if (previousState == LoginState.INTRO) {
                navigateTo(previousState, 0, Transition.POP);
            } else {
                navigateTo(previousState, null, Transition.POP);
            }

            result = true;
        }
        return result;
    }

    /**
     * Navigate to a particular login state.
     *
     * @param state      the state to navigate to.
     * @param paddingTop Padding to apply to the view.
     * @param transition The transition to use.
     */
    private void navigateTo(LoginState state, Integer paddingTop, Transition transition) {
        // Unlike pushState, this leaves the stack untouched; checkForceUpgrade has already removed
        // the entry.
        showState(state, paddingTop, transition);
    }

    /**
     * Add a state to the login history.
     *
     * @param state      the state to navigate to.
     * @param paddingTop Padding to apply to the view.
     * @param transition The transition to use.
     */
    final void pushState(LoginState state, Integer paddingTop, Transition transition) {
        // The state is added before being shown, so the top of the stack always matches the
        // displayed child.
        loginStates.add(state);
        showState(state, paddingTop, transition);
    }

    /**
     * Used on start, where the state is already on the stack, so nothing is pushed.
     */
    private void restoreState(LoginState state) {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (state.showsActionBar()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        showState(state, 0, Transition.PUSH);
    }

    /**
     * Show login state.
     *
     * @param loginState the state to navigate to.
     * @param paddingTop Padding to apply to the view.
     * @param transition The transition to use.
     */
    private void showState(LoginState loginState, Integer paddingTop, Transition transition) {
        // The still background image is visible only in INTRO.
        mLoginBackgroundImage.setVisibility(loginState == LoginState.INTRO ? View.VISIBLE : View.GONE);
        // A null transition keeps whatever animations the flipper already has.
        if (transition != null) {
            mViewFlipper.setInAnimation(this, transition.getInAnimation());
            mViewFlipper.setOutAnimation(this, transition.getOutAnimation());
        }
        mViewFlipper.setDisplayedChild(loginState.getChildIndex());
        // A null padding keeps the flipper's current top padding.
        if (paddingTop != null) {
            mViewFlipper.setPadding(0, paddingTop, 0, 0);
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (loginState.showsActionBar()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }

            // The title changes only for states that define one; otherwise the previous title
            // stays.
            if (loginState.getTitleResId() != null) {
                setTitle(loginState.getTitleResId().intValue());
            }
        }

        // The dim overlay covers the video in every state except INTRO.
        if (LoginState.INTRO == loginState) {
            mVideoOverlay.setVisibility(View.GONE);
        } else {
            mVideoOverlay.setVisibility(View.VISIBLE);
        }

        // setDisplayOptions replaces the whole set of display flags, including the home-as-up flag
        // set in onResumeHook.
        applyDisplayOption(loginState.getDisplayOption());

        // Posted on every showState call, including the redisplay in onStartChecks.
        mEventBus.post(new LoginStateEvent(loginState));
    }

    /**
     * Does nothing when there is no support action bar.
     */
    private void applyDisplayOption(int displayOption) {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(displayOption);
        }
    }
}
