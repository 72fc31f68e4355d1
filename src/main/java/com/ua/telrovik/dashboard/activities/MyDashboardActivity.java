/*
 * Shows the user's dashboard feed in MyDashboardFragment and lays a floating create button over it
 * that fans out menus of shortcut buttons, animated by Rebound springs. createMode records which
 * menu is open. All eight create buttons share one touch listener, whose release either opens a
 * screen or moves the menu on through onCreateButtonClicked, which opens, closes or switches menus
 * or schedules a timer task. onActivityCreated must keep its order: the fragment is added before
 * its scroll listener is set, and initViews creates the springs before any touch listener can read
 * them. Deep links from the launch intent or a new intent are routed to other screens, and each
 * start runs checks plus an event-bus registration that onStopCleanup undoes.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import butterknife.InjectView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengesActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.fragments.DashboardAction;
import com.ua.telrovik.dashboard.fragments.DialogDismissListener;
import com.ua.telrovik.dashboard.fragments.FeedScrollListener;
import com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment;
import com.ua.telrovik.dashboard.fragments.MyDashboardFragment;
import com.ua.telrovik.dashboard.loaders.ChallengeLoaderCallbacks2;
import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DeepLink;
import com.ua.telrovik.friendsfollowing.activities.FollowsMode;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.logworkout.activities.LogWeightActivity;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity;
import com.ua.telrovik.logworkout.utils.TrackWorkoutChecker;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.onboarding.activities.OnboardingActivity;
import com.ua.telrovik.onboarding.activities.OnboardingFollowActivity;
import com.ua.telrovik.onboarding.checks.ChooseInterestsChecker;
import com.ua.telrovik.onboarding.checks.OnboardingChecker;
import com.ua.telrovik.onboarding.model.InterestAthletes;
import com.ua.telrovik.onboarding.parser.IOnboardingInterestParser;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.SpringFactory;
import com.ua.telrovik.util.UserUtils;
import com.ua.telrovik.whatsnew.fragments.WhatsNewDialogFragment;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.GroupRef;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.page.PageRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Menu state lives in createMode and the springs. createMode starts as null, and every branch that
 * tests it treats null like NONE, so the first tap on the create button opens the post menu.
 */
public class MyDashboardActivity extends BaseDashboardActionBarActivity {

    /**
     * The anchor of the whole menu: every button offset and the closed position of each button are
     * computed from this view's position.
     */
    @InjectView(R.id.dashboard_create_post_button)
    Button mCreatePostButton;

    /**
     * Buttons 1 to 5 form the post arc, in index order 0 to 4 from left to right. Button 3 is the
     * one that switches to the workout menu.
     */
    @InjectView(R.id.dashboard_create_post_button1)
    Button mButton1;

    @InjectView(R.id.dashboard_create_post_button2)
    Button mButton2;

    @InjectView(R.id.dashboard_create_post_button3)
    Button mButton3;

    @InjectView(R.id.dashboard_create_post_button4)
    Button mButton4;

    @InjectView(R.id.dashboard_create_post_button5)
    Button mButton5;

    /**
     * The two workout buttons become visible only in openWorkoutMenu. When that menu closes they
     * are hidden by scaling them to 0.
     */
    @InjectView(R.id.dashboard_create_post_log_workout)
    Button mButtonLogWorkout;

    @InjectView(R.id.dashboard_create_post_track_workout)
    Button mButtonTrackWorkout;

    /**
     * Slid vertically by containerAlphaSpring, and pushed back by the task that scheduleHideTask
     * queues.
     */
    @InjectView(R.id.dashboard_create_post_container)
    View mCreatePostContainer;

    /**
     * Made visible whenever a menu opens and gone when it closes. Its own touch listener handles
     * taps outside the buttons.
     */
    @InjectView(R.id.dashboard_overlay)
    View mBlackOverlay;

    /**
     * Filled by the injector before onActivityCreated uses mUserManager. The two loader callbacks
     * get a new listener set each time a deep link needs them.
     */
    @Inject SharedPreferencesUtils mSharedPreferences;
    @Inject GetDashboardDataLoaderCallbacks mDeeplinkDashboardCallback;
    @Inject UserManager mUserManager;
    @Inject SubscriptionsLoaderCallbacks mSubscriptionsLoaderCallback;
    @Inject IOnboardingInterestParser mOnboardingInterestParser;
    @Inject GetDeeplinkGroupLoaderCallbacks mDeeplinkGroupCallback;

    private final int dashboardLoaderId = 1000;
    /**
     * Registered on the event bus in onStartChecks and unregistered in onStopCleanup, so it only
     * receives events between start and stop.
     */
    private DashboardEventSubscriber eventSubscriber = new DashboardEventSubscriber(this);

    /**
     * Holds at most one pending task. scheduleTask cancels the previous timer before making a new
     * one.
     */
    private Timer timer;

    MyDashboardFragment dashboardFragment;

    /**
     * NONE, POST or WORKOUT after the first menu action. It is set before the springs are
     * retargeted, so a release handled mid-animation already sees the new mode.
     */
    private CreateMode createMode;

    /**
     * Press spring of the main create button. The X and Y springs below move each menu button
     * between its closed spot under the create button and its place on the arc.
     */
    Spring createPostButtonSpring;
    Spring button1XSpring;
    Spring button1YSpring;
    Spring button2XSpring;
    Spring button2YSpring;
    Spring button3XSpring;
    Spring button3YSpring;
    Spring button4XSpring;
    Spring button4YSpring;
    Spring button5XSpring;
    Spring button5YSpring;
    Spring logWorkoutXSpring;
    Spring logWorkoutYSpring;
    Spring trackWorkoutXSpring;
    Spring trackWorkoutYSpring;
    /**
     * The five post-button springs and the two ...ButtonScaleSpring fields are press springs
     * driven by the touch listener. logWorkoutScaleSpring and trackWorkoutScaleSpring instead show
     * or hide the workout buttons with end values 1 and 0.
     */
    Spring button1ScaleSpring;
    Spring button2ScaleSpring;
    Spring button3ScaleSpring;
    Spring button4ScaleSpring;
    Spring button5ScaleSpring;
    Spring logWorkoutScaleSpring;
    Spring trackWorkoutScaleSpring;
    Spring logWorkoutButtonScaleSpring;
    Spring trackWorkoutButtonScaleSpring;
    boolean sentinelFlag;

    /**
     * Drives the container's vertical translation. It starts at 0 and moves to the slide distance
     * from DisplayUtils.
     */
    private Spring containerAlphaSpring;
    /**
     * Rotates the create button to -225 degrees while any menu is open and back to 0 when it
     * closes.
     */
    private Spring createPostRotationSpring;


    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing dashboard in the task. A
     * null uri leaves the intent without data.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, MyDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (uri != null) {
            intent.setData(uri);
        }

        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_dashboard_modal_activity;
    }

    /**
     * The fragment must exist before its scroll listener is set. initViews comes last because the
     * springs read the create button's position and size.
     */
    @Override
    protected void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dashboardFragment = addFragmentIfAbsent(MyDashboardFragment.newInstance(mUserManager.getCurrentUserRef()),
                              R.id.dashboard_modal_container);
        dashboardFragment.setOnFeedScrollListener(createFeedScrollListener());
        handleIntent(getIntent());
        setupActionBar();
        initViews();
    }

    public FeedScrollListener createFeedScrollListener() {
        return new DashboardFeedScrollListener(this);
    }

    /**
     * Springs are created before the listeners are attached, because the listener's pressSpringOf
     * reads these spring fields on the first touch.
     */
    private void initViews() {
        initSprings();
        setOverlayTouchListener();
        mCreatePostButton.setOnTouchListener(createPostTouchListener);
        mButton1.setOnTouchListener(createPostTouchListener);
        mButton2.setOnTouchListener(createPostTouchListener);
        mButton3.setOnTouchListener(createPostTouchListener);
        mButton4.setOnTouchListener(createPostTouchListener);
        mButton5.setOnTouchListener(createPostTouchListener);
        mButtonLogWorkout.setOnTouchListener(createPostTouchListener);
        mButtonTrackWorkout.setOnTouchListener(createPostTouchListener);
    }

    /**Route to the create screen */
    final void openCreatePost() {
        BaseApplication.getInstance().trackAction("tap_create_post");
        CreatePostActivity.start(this);
    }

    /** Opens the log or track workout screen, asking for height and weight first when needed */
    private void openCreateAction(final DashboardAction dashboardAction, final View createButton) {
        BaseApplication.getInstance().trackAction("tap_create_post");

        // A UaException is only printed, so user stays null and the height and weight dialog is
        // skipped. The workout screen then opens directly.
        User user = null;
        try {
            user = mUserManager.getCurrentUser();
        } catch (UaException e) {
            e.printStackTrace();
        }

        // All three must hold: the user loaded, the user lacks height or weight, and the
        // preference still allows the dialog.
        final boolean displayHeightWeightDialog =
                user != null && !UserUtils.hasHeightAndWeight(user) && mSharedPreferences.shouldDisplayHeightWeightDialog();

        if (displayHeightWeightDialog) {
            // The dialog takes the action along, because in this branch the workout screen is not
            // launched here. The listener receives the same button so the menu can advance on
            // dismiss.
            HeightWeightDialogFragment dialog = new HeightWeightDialogFragment(dashboardAction);
            dialog.show(getSupportFragmentManager(), "height_weight_dialog");
            dialog.setListener(new HeightWeightDialogListener(this, createButton));

            // Cleared right after showing, so the dialog appears at most once even if the user
            // never fills the values in.
            mSharedPreferences.setDisplayHeightWeightDialog(false);
        } else {
            // Any action other than LOG_WORKOUT opens the track screen.
            if (dashboardAction == DashboardAction.LOG_WORKOUT) {
                LogWorkoutActivity.launch(this);
            } else {
                TrackWorkoutActivity.start(this);
            }
            // Advances the menu after the launch. With WORKOUT mode still on and a workout button
            // passed, this schedules the task that createShowWorkoutTask returns.
            onCreateButtonClicked(createButton);
        }
    }

    /** Opens the Log Sleep Screen */
    final void openLogSleep() {
        BaseApplication.getInstance().trackAction("tap_create_post");
        LogSleepActivity.start(this);
    }

    /** Opens the Log Weight Screen */
    final void openLogWeight() {
        BaseApplication.getInstance().trackAction("tap_create_post");
        LogWeightActivity.start(this);
    }

    final void openCreatePostWithFlag() {
        BaseApplication.getInstance().trackAction("tap_create_post");
        CreatePostActivity.startWithAttachmentDialog(this, true);
    }

    private void setOverlayTouchListener() {
        mBlackOverlay.setOnTouchListener(new OverlayTouchListener(this));
    }

    /**
     * With createMode NONE or null nothing changes, so calling it with no menu open is harmless.
     */
    final void closeCreateMenu() {
        if (createMode == CreateMode.POST) {
            hidePostMenu();
        } else if (createMode == CreateMode.WORKOUT) {
            hideWorkoutMenu();
        }
    }

    /**
     * Five buttons spread over the arc by index. For example, index 2 of 5 lands straight above
     * the create button at the full radius, while index 0 and 4 sit 1.2 radians to the left and
     * right.
     */
    private void openPostMenu() {
        createMode = CreateMode.POST;

        int radius = getResources().getDimensionPixelSize(R.dimen.create_post_button_radius);
        int width = getResources().getDimensionPixelSize(R.dimen.create_post_button_width);

        int[] offsets1 = computeButtonOffsets(5, 0, radius, width);
        int[] offsets2 = computeButtonOffsets(5, 1, radius, width);
        int[] offsets3 = computeButtonOffsets(5, 2, radius, width);
        int[] offsets4 = computeButtonOffsets(5, 3, radius, width);
        int[] offsets5 = computeButtonOffsets(5, 4, radius, width);

        createPostRotationSpring.setEndValue(-225.0);

        setSpringEndValues(button1XSpring, button1YSpring, offsets1[0], offsets1[1]);
        setSpringEndValues(button2XSpring, button2YSpring, offsets2[0], offsets2[1]);
        setSpringEndValues(button3XSpring, button3YSpring, offsets3[0], offsets3[1]);
        setSpringEndValues(button4XSpring, button4YSpring, offsets4[0], offsets4[1]);
        setSpringEndValues(button5XSpring, button5YSpring, offsets5[0], offsets5[1]);

        mBlackOverlay.setVisibility(View.VISIBLE);
    }


    /**
     * Visibility is set before the springs move, so the buttons are drawn while they grow from
     * scale 0 to 1. Two separate radii make the arc elliptical.
     */
    private void openWorkoutMenu() {
        createMode = CreateMode.WORKOUT;
        mButtonLogWorkout.setVisibility(View.VISIBLE);
        mButtonTrackWorkout.setVisibility(View.VISIBLE);

        int radiusX = getResources().getDimensionPixelSize(R.dimen.create_workout_post_button_radius);
        int radiusY = getResources().getDimensionPixelSize(R.dimen.create_workout_post_button_offset_scale);
        int width = getResources().getDimensionPixelSize(R.dimen.create_workout_post_button_width);

        int[] offsets1 = computeWorkoutOffsets(2, 0, radiusX, radiusY, width);
        int[] offsets2 = computeWorkoutOffsets(2, 1, radiusX, radiusY, width);

        createPostRotationSpring
                .setEndValue(-225.0);

        setWorkoutSpringEndValues(logWorkoutXSpring,
                logWorkoutYSpring,
                logWorkoutScaleSpring,
                offsets1[0],
                offsets1[1],
                1);

        setWorkoutSpringEndValues(trackWorkoutXSpring,
                trackWorkoutYSpring,
                trackWorkoutScaleSpring,
                offsets2[0],
                offsets2[1],
                1);

        mBlackOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Sends all five buttons back to the same closed spot under the create button. Their
     * visibility is left unchanged, so they stay drawn there.
     */
    private void hidePostMenu() {
        createMode = CreateMode.NONE;
        createPostRotationSpring.setEndValue(0);

        int buttonX = getPostButtonX();
        int buttonY = getPostButtonY();

        setSpringEndValues(button1XSpring, button1YSpring, buttonX, buttonY);
        setSpringEndValues(button2XSpring, button2YSpring, buttonX, buttonY);
        setSpringEndValues(button3XSpring, button3YSpring, buttonX, buttonY);
        setSpringEndValues(button4XSpring, button4YSpring, buttonX, buttonY);
        setSpringEndValues(button5XSpring, button5YSpring, buttonX, buttonY);

        mBlackOverlay.setVisibility(View.GONE);
    }

    /**
     * Scale 0 is what hides the workout buttons. Their visibility stays VISIBLE after
     * openWorkoutMenu set it.
     */
    private void hideWorkoutMenu() {
        createMode = CreateMode.NONE;
        createPostRotationSpring.setEndValue(0);

        int buttonX = getWorkoutButtonX();
        int buttonY = getWorkoutButtonY();

        setWorkoutSpringEndValues(logWorkoutXSpring,
                logWorkoutYSpring,
                logWorkoutScaleSpring,
                buttonX,
                buttonY,
                0);

        setWorkoutSpringEndValues(trackWorkoutXSpring,
                trackWorkoutYSpring,
                trackWorkoutScaleSpring,
                buttonX,
                buttonY,
                0);
        mBlackOverlay.setVisibility(View.GONE);
    }

    /**
     * Moves the container to the slide distance and queues the task built by createHideTask to run
     * one second later.
     */
    final void slideInContainer() {
        containerAlphaSpring.setEndValue(DisplayUtils.getSlideDistance(this));
        scheduleHideTask();
    }

    final void slideOutContainer() {
        containerAlphaSpring.setEndValue(0);
    }

    private void scheduleHideTask() {
        TimerTask hideMenuTask = createHideTask();
        scheduleTask(hideMenuTask);
    }

    /** Replaces any pending task and runs the given one after a second */
    private void scheduleTask(final TimerTask task) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(task, 1000);
    }

    private TimerTask createHideTask() {
        return new HideCreateMenuTask(this);
    }

    /**
     * State machine for a release. In POST mode: buttons 1, 2, 4 and 5 keep the menu and schedule
     * the task from createShowWorkoutTask, button 3 switches to the workout menu (hide sets NONE,
     * then open sets WORKOUT), and any other view closes the menu. In WORKOUT mode: the two
     * workout buttons schedule the same task and anything else closes. With NONE or null, the post
     * menu opens.
     */
    private void onCreateButtonClicked(final View createButton) {
        if (createMode == CreateMode.POST) {
            if (createButton == mButton1 || createButton == mButton2 || createButton == mButton4 ||
                    createButton == mButton5) {
                scheduleTask(createShowWorkoutTask());
            } else if (createButton == mButton3) {
                hidePostMenu();
                openWorkoutMenu();
            } else {
                hidePostMenu();
            }
        } else if (createMode == CreateMode.WORKOUT) {
            if (createButton == mButtonLogWorkout || createButton == mButtonTrackWorkout) {
                scheduleTask(createShowWorkoutTask());
            } else {
                hideWorkoutMenu();
            }
        } else {
            openPostMenu();
        }
    }

    private TimerTask createShowWorkoutTask() {
        return new ShowWorkoutMenuTask(this);
    }

    /**
     * Animates toward the target, because setEndValue moves a Rebound spring gradually. The scale
     * is 1 for shown and 0 for hidden.
     */
    private void setWorkoutSpringEndValues(final Spring xSpring,
            final Spring ySpring,
            final Spring scaleSpring,
            final int x,
            final int y,
            final int scale) {
        setSpringEndValues(xSpring, ySpring, x, y);
        scaleSpring.setEndValue(scale);
    }

    private void setSpringEndValues(final Spring xSpring, final Spring ySpring, final int x, final int y) {
        xSpring.setEndValue(x);
        ySpring.setEndValue(y);
    }

    /**
     * setCurrentValue places the springs at the values directly rather than animating toward them.
     */
    final void setWorkoutSpringCurrentValues(final Spring xSpring,
            final Spring ySpring,
            final Spring scaleSpring,
            final int x,
            final int y,
            final int scale) {
        setSpringCurrentValues(xSpring, ySpring, x, y);
        scaleSpring.setCurrentValue(scale);
    }

    final void setSpringCurrentValues(final Spring xSpring, final Spring ySpring, final int x, final int y) {
        xSpring.setCurrentValue(x);
        ySpring.setCurrentValue(y);
    }

    /**
     * Left edge of a menu button centered on the plus icon. Example: x 500, plus width 60, button
     * width 40 gives 30 + 500 - 20 = 510. Halving is integer division, so odd widths lose half a
     * pixel.
     */
    final int getPostButtonX() {
        int plusWidth = getResources().getDimensionPixelSize(R.dimen.create_post_plus_width);
        int buttonWidth = getResources().getDimensionPixelSize(R.dimen.create_post_button_width);
        float buttonX = mCreatePostButton.getX();
        return (int) (plusWidth / 2 + buttonX - buttonWidth / 2);
    }

    /**
     * Same formula on Y, still using the two widths.
     */
    final int getPostButtonY() {
        int plusWidth = getResources().getDimensionPixelSize(R.dimen.create_post_plus_width);
        int buttonWidth = getResources().getDimensionPixelSize(R.dimen.create_post_button_width);
        float buttonY = mCreatePostButton.getY();
        return (int) (plusWidth / 2 + buttonY - buttonWidth / 2);
    }

    /**
     * Like getPostButtonX, but uses the workout button width, so the larger or smaller workout
     * buttons stay centered on the plus icon.
     */
    final int getWorkoutButtonX() {
        int plusWidth = getResources().getDimensionPixelSize(R.dimen.create_post_plus_width);
        int buttonWidth = getResources()
                .getDimensionPixelSize(R.dimen.create_workout_post_button_width);
        float buttonX = mCreatePostButton.getX();
        return (int) (plusWidth / 2 + buttonX - buttonWidth / 2);
    }

    final int getWorkoutButtonY() {
        int plusWidth = getResources().getDimensionPixelSize(R.dimen.create_post_plus_width);
        int buttonWidth = getResources()
                .getDimensionPixelSize(R.dimen.create_workout_post_button_width);
        float buttonY = mCreatePostButton.getY();
        return (int) (plusWidth / 2 + buttonY - buttonWidth / 2);
    }

    /**
     * One SpringSystem drives every spring. The translation springs get the closed positions from
     * getPostButtonX/Y or getWorkoutButtonX/Y as their third argument, which are the same targets
     * the hide methods return them to.
     */
    private void initSprings() {
        SpringSystem springSystem = SpringSystem.create();
        createPostButtonSpring = SpringFactory.createPressSpring(springSystem, mCreatePostButton);
        button1ScaleSpring = SpringFactory.createPressSpring(springSystem, mButton1);
        button2ScaleSpring = SpringFactory.createPressSpring(springSystem, mButton2);
        button3ScaleSpring = SpringFactory.createPressSpring(springSystem, mButton3);
        button4ScaleSpring = SpringFactory.createPressSpring(springSystem, mButton4);
        button5ScaleSpring = SpringFactory.createPressSpring(springSystem, mButton5);
        logWorkoutButtonScaleSpring = SpringFactory.createPressSpring(springSystem, mButtonLogWorkout);
        trackWorkoutButtonScaleSpring = SpringFactory.createPressSpring(springSystem, mButtonTrackWorkout);
        createPostRotationSpring = SpringFactory.createRotationSpring(springSystem, mCreatePostButton);
        containerAlphaSpring = SpringFactory.createTranslationYSpring(springSystem, mCreatePostContainer, 0);
        button1XSpring = SpringFactory.createTranslationXSpring(springSystem, mButton1, getPostButtonX());
        button1YSpring = SpringFactory.createTranslationYSpring(springSystem, mButton1, getPostButtonY());
        button2XSpring = SpringFactory.createTranslationXSpring(springSystem, mButton2, getPostButtonX());
        button2YSpring = SpringFactory.createTranslationYSpring(springSystem, mButton2, getPostButtonY());
        button3XSpring = SpringFactory.createTranslationXSpring(springSystem, mButton3, getPostButtonX());
        button3YSpring = SpringFactory.createTranslationYSpring(springSystem, mButton3, getPostButtonY());
        button4XSpring = SpringFactory.createTranslationXSpring(springSystem, mButton4, getPostButtonX());
        button4YSpring = SpringFactory.createTranslationYSpring(springSystem, mButton4, getPostButtonY());
        button5XSpring = SpringFactory.createTranslationXSpring(springSystem, mButton5, getPostButtonX());
        button5YSpring = SpringFactory.createTranslationYSpring(springSystem, mButton5, getPostButtonY());
        logWorkoutXSpring = SpringFactory.createTranslationXSpring(springSystem, mButtonLogWorkout, getWorkoutButtonX());
        logWorkoutYSpring = SpringFactory.createTranslationYSpring(springSystem, mButtonLogWorkout, getWorkoutButtonY());
        logWorkoutScaleSpring = SpringFactory.createScaleSpring(springSystem, mButtonLogWorkout);
        trackWorkoutXSpring = SpringFactory.createTranslationXSpring(springSystem, mButtonTrackWorkout, getWorkoutButtonX());
        trackWorkoutYSpring = SpringFactory.createTranslationYSpring(springSystem, mButtonTrackWorkout, getWorkoutButtonY());
        trackWorkoutScaleSpring = SpringFactory.createScaleSpring(springSystem, mButtonTrackWorkout);
    }

    /**
     * A post button lies on a circle, so the same radius is passed for both axes.
     */
    private int[] computeButtonOffsets(final int numberOfButtons, final int index, final int radius,
            final int width) {
        return computeWorkoutOffsets(numberOfButtons, index, radius, radius, width);
    }

    /** Places the button on an arc above the create post button */
    private int[] computeWorkoutOffsets(final int numberOfButtons, final int index,
            final int radiusX, final int radiusY, final int width) {
        double arc = 0.6;

        double angleOffset = -arc * ((index + 1) - (numberOfButtons / 2d + 0.5));
        double angle = Math.PI / 2 + angleOffset;

        double offsetX = radiusX * Math.cos(angle);
        double offsetY = radiusY * Math.sin(angle);

        return new int[]{
                (int) (offsetX + (mCreatePostButton.getX() + mCreatePostButton.getWidth() / 2) - width / 2),
                (int) (mCreatePostButton.getY() + mCreatePostButton.getHeight() / 2 - offsetY)
        };
    }

    /**
     * A field initializer, so the listener exists from construction on, well before initViews
     * attaches it.
     */
    private View.OnTouchListener createPostTouchListener = new CreatePostTouchListener(this);

    /**
     * A photo still pending from BitmapDecoder is shown in place of the user's stored profile
     * photo.
     */
    @Override
    protected void showUser(User user) {
        super.showUser(user);

        Uri pictureUri = BitmapDecoder.getPendingPhotoUri();
        if (pictureUri != null) {
            loadProfileImage(pictureUri);
        } else {
            loadProfileImage(UserUtils.getProfilePhotoUrl(this, user.getUserProfilePhoto()));
        }
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent; only the new intent
     * is handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If intent contains data, need to load up specific activity depending on what type of notification data it is
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if(intent != null) {
            final Uri data = intent.getData();
            handleDeepLink(data);
            // Clear the data so that the same link is not handled again
            intent.setData(null);
        }
    }

    /**
     * At most one of the four screens opens per start, in priority order: an active tracked
     * workout first, then interests, then onboarding, then the what's-new dialog.
     */
    @Override
    protected void onStartChecks() {
        super.onStartChecks();

        checkSubscriptions();
        mEventBus.register(eventSubscriber);

        if (TrackWorkoutChecker.hasActiveWorkout(mSharedPreferences)) {
            TrackWorkoutProgressActivity.launchWithoutHistory(this);
        } else if (ChooseInterestsChecker.shouldShow(mSharedPreferences)) {
            ChooseInterestsActivity.start(this);
        } else if (OnboardingChecker.shouldShow(mSharedPreferences)) {
            OnboardingActivity.launch(this);
        } else if (mSharedPreferences.shouldShowWhatsNew()) {
            WhatsNewDialogFragment.newInstance().show(getSupportFragmentManager(), "WhatsNewFragment");
        }

        // Loads the pending photo again on each start, cropped to a circle, into the profile icon
        // of the base activity.
        Uri pictureUri = BitmapDecoder.getPendingPhotoUri();
        if (pictureUri != null) {
            com.squareup.picasso.Picasso.with(this).load(pictureUri).transform(new CircleTransform()).fit().centerCrop()
                    .into(profileIcon);
        }
    }

    @Override
    protected void onStopCleanup() {
        // Destroys the page loader and unregisters before the base cleanup runs. This pairs with
        // the register call in onStartChecks.
        mDeeplinkDashboardCallback.destroyLoader(getSupportLoaderManager());
        mEventBus.unregister(eventSubscriber);
        super.onStopCleanup();
    }

    @Override
    protected ActionBarTarget getActionBarTarget() {
        return ActionBarTarget.PROFILE;
    }

    @Override
    protected String getActionBarTitle() {
        return null;
    }

    @Override
    protected void setupActionBar() {
        // An empty title keeps the toolbar free of text, which matches getActionBarTitle returning
        // null.
        toolbar.setTitle("");
    }

    @Override
    protected void prepareMenu(final Menu menu) {
        // Hide all menu items, then show only the one for the current style.
        menu.setGroupVisible(R.id.action_bar_right_menu_items, false);

        // A null style leaves the whole right-hand group hidden.
        if (actionBarStyle != null) {
            switch (actionBarStyle) {
                case NONE:
                    // Do nothing
                    break;

                case SHARE:
                    // Display only the share item.
                    menu.findItem(R.id.action_bar_item_share).setVisible(true);
                    break;

                case SETTINGS:
                    // Display only the setting item.
                    menu.findItem(R.id.action_bar_item_settings).setVisible(true);
                    break;

                default:
                    // This is a developer error, we should never get here as these statements
                    // should cover the ActionBarStyle enum!
                    throw new IllegalStateException("onPrepareOptionsMenu: "
                                                            + "Please handle new action bar context");
            }
        }
    }

    /**
     * Runs once: when Google Play services is missing but recoverable, loads the subscriptions
     * with an error callback.
     */
    private void checkSubscriptions() {
        if (!mSharedPreferences.isSubscriptionCheckDone()) {
            // Marked done before Play services is checked, so the check happens once whatever its
            // result.
            mSharedPreferences.setSubscriptionCheckDone();

            int errorCode = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(this);
            boolean isGooglePlayServicesAvailable = errorCode == ConnectionResult.SUCCESS;

            // Only a failure that the user can recover from sets up the loader with an error
            // callback. Success and unrecoverable errors do nothing here.
            if (!isGooglePlayServicesAvailable && GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                mSubscriptionsLoaderCallback.setListener(new PlayServicesErrorCallback(this, errorCode));
                mSubscriptionsLoaderCallback.init(getSupportLoaderManager());
            }
        }
    }

    @Override
    protected ActionBarStyle getActionBarStyle() {
        return ActionBarStyle.NONE;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_dashboard_action_bar_right;
    }

    /**
     * Takes a URI deep link and passes it to the proper activity based on the type of the link.
     * @param uri the deep link.
     */
    private void handleDeepLink(Uri uri) {
        // The switch has no default branch, so any other link type does nothing.
        DeepLink deepLink = new DeepLink(uri);
        switch (deepLink.getType()) {
            case PROFILE:
                UserDashboardModalActivity.start((Context) this, (EntityRef) new LinkEntityRef(deepLink.getId(), null));
                break;

            case FRIENDS:
                FriendsFollowsActivity.startWithTab(this, FollowsMode.FRIENDS);
                break;

            case CAMPAIGN:
                // Maps the two campaign ids to interest types: "h12015_basketball" takes the
                // athletes under "basketball" and "h12015_run" those under "run". Any other id
                // opens the follow screen with an empty set.
                HashSet<String> followedIds = new HashSet<String>();
                Map<String, List<String>> interestToAthleteIds = buildInterestMap();
                List<String> athleteIds = new ArrayList<String>();
                if (deepLink.getId().equals("h12015_basketball")) {
                    athleteIds.addAll(interestToAthleteIds.get("basketball"));
                } else if (deepLink.getId().equals("h12015_run")) {
                    athleteIds.addAll(interestToAthleteIds.get("run"));
                }
                followedIds.addAll(athleteIds);
                OnboardingFollowActivity.startFollowOnly(this, followedIds);
                break;

            case CONNECT:
                ManageAppsDevicesActivity.launch(this);
                break;

            case ACTIVITY_STORY:
                // The keyboard opens only when the parameter is exactly "true". A missing
                // parameter or any other text leaves it closed.
                String showKeyboard = deepLink.getParams().get("show_keyboard");
                final boolean launchWithKeyboard =
                        showKeyboard != null &&
                                "true".equals(showKeyboard);
                SinglePostActivity.startWithFlags(this, deepLink.getId(), false, launchWithKeyboard);
                break;

            case DELETE:
                // Same post screen as ACTIVITY_STORY, with the delete flag set and the keyboard
                // off.
                SinglePostActivity.startWithFlags(this, deepLink.getId(), true, false);
                break;

            case CHALLENGE:
                if(deepLink.getId() != null && deepLink.getId().length() > 0) {
                    // if challenge deep link contains an id, launch the group for the challenge id
                    mDeeplinkGroupCallback.setListener(createChallengeCallbacks());
                    GroupRef groupRef = GroupRef.getBuilder().setGroupId(deepLink.getId()).build();
                    mDeeplinkGroupCallback.loadForGroup(getSupportLoaderManager(), groupRef);
                } else {
                    // if challenge deep link is empty, launch the challenges page
                    ChallengesActivity.start(this);
                }
                break;

            case PAGE:
                // Listener first, and the spinner shows before the asynchronous page load starts.
                mDeeplinkDashboardCallback.setListener(createPageCallbacks());
                final PageRef pageRef = PageRef.getBuilder().setId(deepLink.getId()).build();
                showSpinner();
                mDeeplinkDashboardCallback.loadForPage(getSupportLoaderManager(), pageRef);
                break;
        }

    }

    /**
     * A later entry with the same interestType replaces an earlier one. The stored lists are the
     * parser's own objects, but the CAMPAIGN branch copies them with addAll.
     */
    private Map<String, List<String>> buildInterestMap() {
        List<InterestAthletes> interestAthleteList = mOnboardingInterestParser.getInterestAthletes();
        Map<String, List<String>> interestToAthleteIds = new HashMap<String, List<String>>();
        for (InterestAthletes interestAthletes : interestAthleteList) {
            interestToAthleteIds.put(interestAthletes.interestType, interestAthletes.athletes);
        }
        return interestToAthleteIds;
    }

    private ChallengeLoaderCallbacks2 createChallengeCallbacks() {
        ChallengeCallbacks dialogListener = new ChallengeCallbacks(this);
        return dialogListener;
    }

    private DashboardDataListener createPageCallbacks() {
        return new PageCallbacks(this);
    }

    /**
     * Presses a create button while it is touched; its release does what the button stands for.
     * With the post menu open, buttons 1, 2, 4 and 5 open a status post, a photo post, the sleep
     * log and the weight log; the workout buttons open the log or track screen.
     */
    static class CreatePostTouchListener implements View.OnTouchListener {

        private final MyDashboardActivity activity;

        CreatePostTouchListener(MyDashboardActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Chosen by view identity, since one listener serves all eight buttons.
            Spring pressSpring = pressSpringOf(view);
            // DOWN, UP and CANCEL are consumed so the rest of the gesture keeps arriving. CANCEL
            // releases the press without acting, and any other action leaves the spring alone.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pressSpring.setEndValue(1);
                    return true;
                case MotionEvent.ACTION_UP:
                    pressSpring.setEndValue(0);
                    onRelease(view);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    pressSpring.setEndValue(0);
                    return true;
                default:
                    return false;
            }
        }

        private Spring pressSpringOf(View view) {
            MyDashboardActivity a = activity;
            if (view == a.mButton1) return a.button1ScaleSpring;
            if (view == a.mButton2) return a.button2ScaleSpring;
            if (view == a.mButton3) return a.button3ScaleSpring;
            if (view == a.mButton4) return a.button4ScaleSpring;
            if (view == a.mButton5) return a.button5ScaleSpring;
            if (view == a.mButtonLogWorkout) return a.logWorkoutButtonScaleSpring;
            if (view == a.mButtonTrackWorkout) return a.trackWorkoutButtonScaleSpring;
            // Any view other than the seven menu buttons gets the main create button's spring.
            return a.createPostButtonSpring;
        }

        private void onRelease(View view) {
            MyDashboardActivity a = activity;
            // The workout buttons return early because openCreateAction, or the dialog listener,
            // already calls onCreateButtonClicked. Falling through would advance the menu twice.
            if (view == a.mButtonLogWorkout) {
                a.openCreateAction(DashboardAction.LOG_WORKOUT, view);
                return;
            }
            if (view == a.mButtonTrackWorkout) {
                a.openCreateAction(DashboardAction.TRACK_WORKOUT, view);
                return;
            }
            // Outside POST mode, buttons 1 to 5 open nothing and only change the menu state.
            // Button 3 and the main button always fall through to onCreateButtonClicked alone.
            if (a.createMode == CreateMode.POST) {
                if (view == a.mButton1) {
                    a.openCreatePost();
                } else if (view == a.mButton2) {
                    a.openCreatePostWithFlag();
                } else if (view == a.mButton4) {
                    a.openLogSleep();
                } else if (view == a.mButton5) {
                    a.openLogWeight();
                }
            }
            a.onCreateButtonClicked(view);
        }
    }

    /**
     * Once the height and weight dialog is gone (it opens the workout screen itself), the create
     * menu goes on as after any other create action.
     */
    static class HeightWeightDialogListener implements DialogDismissListener {

        private final MyDashboardActivity activity;
        private final View createButton;

        HeightWeightDialogListener(MyDashboardActivity activity, View createButton) {
            this.activity = activity;
            this.createButton = createButton;
        }

        /**
         * Passes the same button that openCreateAction received. With WORKOUT mode still on, this
         * schedules the task returned by createShowWorkoutTask.
         */
        @Override
        public void onDismissed() {
            activity.onCreateButtonClicked(createButton);
        }
    }
}
