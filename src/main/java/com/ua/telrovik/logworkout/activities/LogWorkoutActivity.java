/*
 * Collects a manual workout entry and hands it on as a WorkoutBuilder. onActivityCreated loads the
 * loggable types from the injected parser, stacks a general fragment and three hidden dedicated
 * fragments in one container, reads an optional builder from the launch intent and preselects
 * type, sub-type and starting values. The two scrollers then update workoutType, subWorkoutType
 * and currentFragment. submitWorkout reads these to build the workout, and finishWithWorkout
 * either starts CreatePostActivity or returns the builder to the caller.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.logworkout.fragments.AbstractLogWorkoutFragment;
import com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballOfficialFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballPickupFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballPracticeFragment;
import com.ua.telrovik.logworkout.fragments.LogWorkoutFragment;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller.OnActivityTypeActivatedListener;
import com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.WorkoutTypeScroller;
import com.ua.telrovik.logworkout.widgets.KeyboardVisibilityListener;
import com.ua.telrovik.logworkout.widgets.SoftKeyboardChangeLayout;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/*
    This activity provides a general Fragment (Log Workout Fragment) and allows you to use a custom fragment, which is
    determined by the subactivity type.

    Think of the general fragment as the default, or fallback.  If you select a workout type, and there's no custom fragment
    associated with it, then the general fragment is used.

    All Log Workout Fragments extend AbstractLogWorkoutFragment. This class serves as a common interface to obtain input
    (duration, timestamp) from our fragments.
 */

public class LogWorkoutActivity extends BaseActivity implements KeyboardVisibilityListener {

    /**
     * True while the log button sits in mScrollLayout instead of mMainLayout;
     * onSoftKeyboardVisibilityChanged checks it before moving the button.
     */
    private boolean buttonInScroll = false;

    @InjectView(R.id.activity_types_scroller)
    WorkoutTypeScroller mActivityTypeScroller;

    @InjectView(R.id.sub_activity_types_scroller)
    SubWorkoutTypeScroller mSubWorkoutTypeScroller;

    @InjectView(R.id.log_workout_button)
    Button mWorkoutButton;

    @InjectView(R.id.log_workout_main_layout)
    SoftKeyboardChangeLayout mMainLayout;

    @InjectView(R.id.log_workout_scroll_layout)
    LinearLayout mScrollLayout;

    @InjectView(R.id.log_workout_scrollview)
    ScrollView mScrollView;

    /**
     * Set by the injection adapter. mWorkoutParser supplies the loggable types; mSharedPreferences
     * supplies the unit system and the last chosen type and sub-type.
     */
    @Inject Ua           mUaSdk;
    @Inject UserManager  mUserManager;
    @Inject ILogWorkoutParser mWorkoutParser;
    @Inject SharedPreferencesUtils mSharedPreferences;

    /**
     * Top-level types in the scroller's order, so a scroller position indexes this list directly.
     * It is built from logout() when there is no saved state, and otherwise read back in
     * onRestoreInstanceState.
     */
    ArrayList<WorkoutType> workoutTypes;

    /**
     * The current top-level choice. Its subTypes feed the sub-type scroller, and submitWorkout
     * uses its name and id.
     */
    protected WorkoutType workoutType;

    /**
     * The current sub-type. Its id becomes the submitted activity type, and its hasDistance and
     * tickDistance set up the distance dial.
     */
    protected WorkoutType subWorkoutType;

    /**
     * Non-null only when the launch intent carried "workout_builder"; finishWithWorkout uses it to
     * choose the result path.
     */
    private WorkoutBuilder workoutBuilder;

    private FragmentManager fragmentManager;

    private BaseWorkoutFragment generalFragment;
    private LogBasketballOfficialFragment officialFragment;
    private LogBasketballPickupFragment pickupFragment;
    private LogBasketballPracticeFragment practiceFragment;

    /**
     * The fragment now shown in the container. Every swap hides it first, and submitWorkout takes
     * duration, start time and saved state from it.
     */
    protected AbstractLogWorkoutFragment currentFragment;

    /**
     * Set on the first click and not cleared in this class, so later clicks do nothing.
     */
    boolean workoutSubmitted;

    /**
     * Package-level bridge that lets other classes in this package reach the private instance
     * method.
     */
    static void finishWithWorkout(LogWorkoutActivity activity, WorkoutBuilder builder, Parcelable bbParcel) {
        activity.finishWithWorkout(builder, bbParcel);
    }

    /**
     * No builder is passed, so the workoutBuilder field stays null and a submitted workout goes to
     * CreatePostActivity.
     */
    public static void launch(Context from) {
        Intent i = new Intent(from, LogWorkoutActivity.class);
        from.startActivity(i);
    }

    /**
     * Passing a builder prefills the form from it. The new builder is returned with RESULT_OK to
     * the caller's requestCode.
     */
    public static void launch(Activity from, int requestCode, WorkoutBuilder builder, boolean defaultStartTime) {
        Intent i = new Intent(from, LogWorkoutActivity.class);
        i.putExtra("workout_builder", builder);
        i.putExtra("default_start_time", defaultStartTime);
        from.startActivityForResult(i, requestCode);
    }

    /**
     * Also passes a basketball stat builder, which onActivityCreated gives only to the fragment
     * whose builder class it matches.
     */
    public static void launch(Activity from, int requestCode, WorkoutBuilder builder, Parcelable bbBuilder,
                              boolean defaultStartTime) {
        Intent i = new Intent(from, LogWorkoutActivity.class);
        i.putExtra("workout_builder", builder);
        i.putExtra("basketball_builder", bbBuilder);
        i.putExtra("default_start_time", defaultStartTime);
        from.startActivityForResult(i, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_log_workout;
    }

    /**
     * The workoutSubmitted flag lets only the first click reach submitWorkout, so a double tap
     * submits once.
     */
    @OnClick(R.id.log_workout_button)
    void createUpgradeLoaderCallbacks() {
        if (!workoutSubmitted) {
            workoutSubmitted = true;
            submitWorkout();
        }
    }

    /**
     * Supplies the fallback fragment; being protected, it can be overridden. submitWorkout reads a
     * distance only while the shown fragment is a LogWorkoutFragment.
     */
    @SuppressWarnings("rawtypes")
    protected BaseWorkoutFragment checkForceUpgrade() {
        return new LogWorkoutFragment();
    }

    /**
     * Returns the workout types that can be logged, keyed by their id.
     */
    protected Map<Integer, WorkoutType> logout() {
        return mWorkoutParser.getLoggingLocalActivityTypes();
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        // Sends keyboard open and close events from the root layout to
        // onSoftKeyboardVisibilityChanged.
        mMainLayout.setListener(this);

        // With saved state the list is not rebuilt here; onRestoreInstanceState reads it under
        // "key_activity_types".
        if (savedInstanceState == null) {
            // Use ArrayList so they can save state as parcelable
            workoutTypes = new ArrayList<>(logout().values());
        }

        generalFragment = checkForceUpgrade();

        // A null extra, or one of any other class, leaves all three dedicated fragments without
        // arguments.
        Parcelable bbBuilder = getIntent().getParcelableExtra("basketball_builder");
        officialFragment = new LogBasketballOfficialFragment();
        if (bbBuilder instanceof OfficialBasketballStatBuilder) {
            Bundle args = new Bundle();
            args.putParcelable(LogBasketballBaseFragment.BASKETBALL_BUILDER, bbBuilder);
            officialFragment.setArguments(args);
        }
        pickupFragment = new LogBasketballPickupFragment();
        if (bbBuilder instanceof PickupBasketballStatBuilder) {
            Bundle args = new Bundle();
            args.putParcelable(LogBasketballBaseFragment.BASKETBALL_BUILDER, bbBuilder);
            pickupFragment.setArguments(args);
        }
        practiceFragment = new LogBasketballPracticeFragment();
        if (bbBuilder instanceof PracticeBasketballStatBuilder) {
            Bundle args = new Bundle();
            args.putParcelable(LogBasketballBaseFragment.BASKETBALL_BUILDER, bbBuilder);
            practiceFragment.setArguments(args);
        }

        // The dedicated fragments are added hidden, so only the general one shows at first. Their
        // tags are what selectSubWorkoutType later looks up by sub-type name.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.log_workout_fragment_container, officialFragment, "Game");
        fragmentTransaction.hide(officialFragment);
        fragmentTransaction.add(R.id.log_workout_fragment_container, pickupFragment, "Pick-up");
        fragmentTransaction.hide(pickupFragment);
        fragmentTransaction.add(R.id.log_workout_fragment_container, practiceFragment, "Practice");
        fragmentTransaction.hide(practiceFragment);
        fragmentTransaction.add(R.id.log_workout_fragment_container, generalFragment, "General");
        fragmentTransaction.commit();

        // selectWorkoutTypes below may swap in a dedicated fragment, so the start-state branch at
        // the end must run after it.
        currentFragment = generalFragment;

        activityTypeListener = createActivityTypeListener();
        subTypeListener = createSubTypeListener();

        mActivityTypeScroller.setActivityTypeActivatedListener(activityTypeListener);
        mSubWorkoutTypeScroller.setActivityTypeActivatedListener(subTypeListener);

        if (getIntent().hasExtra("workout_builder")) {
            workoutBuilder = getIntent().getParcelableExtra("workout_builder");
        }

        boolean defaultStartTime = getIntent().getBooleanExtra("default_start_time", false);

        // Records the starting scroll offset and registers a ScrollPositionListener, built with
        // this activity, for each scroll change.
        scrollY = mScrollView.getScrollY();
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollPositionListener(this));

        // Defaults when no builder was passed: no name, sub-type -1 for none, zero distance and
        // duration, no start time.
        String workoutName = null;
        int subTypeId = -1;
        double distance = 0;
        double duration = 0;
        Date startTime = null;

        if (workoutBuilder != null){
            // Builds a Workout only to read prefill values. The activity type id must parse as an
            // int, or parseInt throws.
            Workout builtWorkout = workoutBuilder.build();
            workoutName = builtWorkout.getName();
            ActivityTypeRef typeRef = builtWorkout.getActivityTypeRef();
            if (typeRef != null) {
                subTypeId = Integer.parseInt(typeRef.getId());
            }
            // Divides the elapsed total by 60, so 1800 becomes 30.0.
            duration = builtWorkout.getAggregates().getElapsedTimeTotal() / 60d;
            startTime = builtWorkout.getStartTime();
            // Converts to the user's unit: 5000 becomes about 3.107 under imperial and 5.0
            // otherwise. A null total keeps 0.
            Double workoutBuilderDistance = builtWorkout.getAggregates().getDistanceTotal();
            if (workoutBuilderDistance != null) {
                if (mSharedPreferences.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
                    distance = workoutBuilderDistance / 1609.344d;
                } else {
                    distance = workoutBuilderDistance / 1000d;
                }
            }
        }

        generalFragment.setSavedDurationPosition(subTypeId);
        selectWorkoutTypes(workoutName, subTypeId);

        // Basketball fragments take duration and start time but no distance; otherwise the general
        // fragment is prefilled.
        if (currentFragment instanceof LogBasketballBaseFragment) {
            ((LogBasketballBaseFragment) currentFragment).setStartState(duration, startTime, defaultStartTime);
        } else {
            generalFragment.setInitialValues(distance, duration, startTime, defaultStartTime);
        }
    }

    int scrollY;

    /**
     * @param subTypeId The activity sub-type ID, or -1 if none is given.
     */
    private void selectWorkoutTypes(String workoutName, int subTypeId) {
        // Needs a non-empty workoutTypes, since the default takes index 0 and the sub-type default
        // also takes the first entry.
        mActivityTypeScroller.setWorkoutTypes(workoutTypes);

        // Defaults
        workoutType = workoutTypes.get(0);

        // If we're editing, set the top level type
        if (!StringUtils.isEmpty(workoutName)) {
            // The type is matched by name because submitWorkout stores workoutType.name as the
            // workout name. The scroller selection is posted, so it runs from the view's queue
            // after this method returns.
            for (int i = 0; i < workoutTypes.size(); i++) {
                WorkoutType enabledType = workoutTypes.get(i);
                if (workoutName.equals(enabledType.name)) {
                    mActivityTypeScroller.post(new ActivityTypeSelectRunnable(this, i));
                    workoutType = enabledType;
                    break;
                }
            }
        } else {
            // Reuses the last logged type only while it is still in the loggable map; otherwise
            // the first type stays.
            if (logout().containsKey(mSharedPreferences.getLastWorkoutType())){
                workoutType = logout().get(mSharedPreferences.getLastWorkoutType());
                for (int i = 0; i < workoutTypes.size(); i++) {
                    WorkoutType enabledType = workoutTypes.get(i);
                    if (workoutType.id == enabledType.id) {
                        // The scroller selects by position while the preference stores an id, so
                        // the matching index is posted.
                        mActivityTypeScroller.post(new ActivityTypeByIdRunnable(this,i));
                        break;
                    }
                }
            }
        }
        // Sub activity types
        ArrayList<WorkoutType> types = new ArrayList<>(workoutType.subTypes.values());

        // Defaults
        mSubWorkoutTypeScroller.setWorkoutTypes(types);
        subWorkoutType = types.get(0);

        // If a sub-type id was given, select it.
        if (subTypeId != -1) {
            // A given id that is not among this type's children leaves the first sub-type
            // selected.
            for (int i = 0; i < types.size(); i++) {
                WorkoutType subType = types.get(i);
                if (subTypeId == subType.id) {
                    mSubWorkoutTypeScroller.post(new SubTypeSelectRunnable(this,i));
                    subWorkoutType = subType;
                    // Basketball sub-types have their own fragments
                    if (workoutType.id == 2590) {
                        // Under type 2590 the fragment is chosen by sub-type id, and any other id
                        // falls back to the general fragment. For example, sub-type 2593 hides the
                        // general fragment and shows pickupFragment.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.hide(currentFragment);
                        AbstractLogWorkoutFragment selectedFragment = generalFragment;
                        switch (subWorkoutType.id) {
                            case 2592:
                                selectedFragment = officialFragment;
                                break;
                            case 2593:
                                selectedFragment = pickupFragment;
                                break;
                            case 2594:
                                selectedFragment = practiceFragment;
                                break;
                        }
                        fragmentTransaction.show(selectedFragment);
                        currentFragment = selectedFragment;
                        fragmentTransaction.commit();
                    }
                    break;
                }
            }
        } else if (logout().containsKey(mSharedPreferences.getLastWorkoutType())
                && workoutType.subTypes.containsKey(mSharedPreferences.getLastSubWorkoutType())){
            // With no given sub-type, the last one is reused only when the last type is still
            // loggable and the current type has it as a child.
            subWorkoutType = workoutType.subTypes.get(mSharedPreferences.getLastSubWorkoutType());
            for (int i = 0; i < types.size(); i++) {
                WorkoutType subType = types.get(i);
                if (subWorkoutType.id == subType.id) {
                    mSubWorkoutTypeScroller.post(new SubTypeByIdRunnable(this,i));
                    break;
                }
            }
        }

        // Set up the distance dial IF we're in a distance workout
        generalFragment.setDistanceLayoutVisible(subWorkoutType.hasDistance);
        if (subWorkoutType.hasDistance) {
            generalFragment.setTickDistance(subWorkoutType.tickDistance);
        }
    }

    OnActivityTypeActivatedListener activityTypeListener;

    private OnActivityTypeActivatedListener createActivityTypeListener() {
        return new ActivityTypeListenerImpl(this);
    }

    /**
     * Called when the activity type scroller fires
     */
    protected void onActivityTypeSelected(int position) {
        // Choosing a top-level type always resets the sub-type to its first child.
        workoutType = workoutTypes.get(position);
        // The sub-type scroller and selectSubWorkoutType both list subTypes.values() in iteration
        // order, so a scroller position maps to the same child in both.
        mSubWorkoutTypeScroller.setWorkoutTypes(new ArrayList<>(workoutType.subTypes.values()));
        selectSubWorkoutType(0);
        DisplayUtils.hideSoftKeyboard(this);
    }

    OnActivityTypeActivatedListener subTypeListener;

    private OnActivityTypeActivatedListener createSubTypeListener() {
        return new SubTypeListenerImpl(this);
    }

    /**
     * Called when the subtype scroller fires.
     */
    protected void onSubWorkoutTypeSelected(int position) {
        selectSubWorkoutType(position);
        DisplayUtils.hideSoftKeyboard(this);
    }

    //Workout gets selected, swap fragments and show new UI.
    private void selectSubWorkoutType(int position) {
        subWorkoutType = new ArrayList<>(workoutType.subTypes.values()).get(position);

        // The dial is set up and redrawn only for distance sub-types; for others it is just
        // hidden.
        generalFragment.setDistanceLayoutVisible(subWorkoutType.hasDistance);
        if (subWorkoutType.hasDistance) {
            generalFragment.setTickDistance(subWorkoutType.tickDistance);
            generalFragment.updateDistanceDial();
        }
        // Hides the shown fragment first, so it is not left visible under the new one.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        if (workoutType.id == 2590) {
            // Under type 2590 the fragment is looked up by sub-type name among the tags given when
            // it was added; other types always show the general fragment.
            String fragmentTag = subWorkoutType.name;
            AbstractLogWorkoutFragment selectedFragment =
                    (AbstractLogWorkoutFragment)fragmentManager.findFragmentByTag(fragmentTag);
            fragmentTransaction.show(selectedFragment);
            currentFragment = selectedFragment;
        } else {
            fragmentTransaction.show(generalFragment);
            currentFragment = generalFragment;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // The key must match the one onRestoreInstanceState reads.
        outState.putParcelableArrayList("key_activity_types", workoutTypes);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        workoutTypes = savedInstanceState.getParcelableArrayList("key_activity_types");
    }

    /**
     * Builds a fresh WorkoutBuilder from the current selection and the shown fragment, stores the
     * choice as the next default, then either finishes at once or first fetches the activity type.
     */
    private void submitWorkout() {
        User user = null;

        // A failure here is only printed; user stays null and the workout finishes without
        // calories.
        try {
            user = mUserManager.getCurrentUser();
        } catch (UaException e) {
            e.printStackTrace();
        }
        Parcelable bbParcel = currentFragment.createSavedState();

        // This local shadows the workoutBuilder field. The field keeps its launch value and still
        // picks the result path in finishWithWorkout.
        WorkoutBuilder workoutBuilder = mUaSdk.getWorkoutManager().getWorkoutBuilderCreate();

        // The sub-type id becomes the activity type and the top-level name becomes the workout
        // name, which selectWorkoutTypes matches when editing.
        int activityTypeId = subWorkoutType.id;

        ActivityTypeRef activityType =
                ActivityTypeRef.getBuilder().setActivityTypeId(String.valueOf(activityTypeId)).build();

        // TODO i18n
        workoutBuilder.setName(workoutType.name);

        workoutBuilder.setActivityType(activityType);
        long duration = currentFragment.getDurationSeconds();
        workoutBuilder.setTotalTime((double) duration, (double) duration);

        double distanceM = 0;

        // Distance is set only from the general fragment, and only when its distance layout is
        // visible and the distance is above zero.
        if (currentFragment instanceof LogWorkoutFragment) {
            distanceM = retryPendingLoaders();

            if (generalFragment.getDistanceLayoutVisibility() == View.VISIBLE && generalFragment.getCurrentDistance() > 0) {
                workoutBuilder.setTotalDistance(distanceM);
            }
        }

        mSharedPreferences.setLastWorkoutType(workoutType.id);
        mSharedPreferences.setLastSubWorkoutType(subWorkoutType.id);

        // Without a user, or when calories can't be calculated, calories are set to -1.0 and the
        // activity finishes now. Otherwise fetchActivityType gets a WorkoutSubmitCallback holding
        // the user, duration, metre distance, builder and parcel, and a spinner shows.
        if (user == null || !UserUtils.canCalculateCalories(user)) {
            workoutBuilder.setMetabolicEnergyTotal(-1.0);
            finishWithWorkout(workoutBuilder, bbParcel);
        } else {
            mUaSdk.getActivityTypeManager().fetchActivityType(activityType,
                new WorkoutSubmitCallback(this, user, duration, distanceM, workoutBuilder,
                    bbParcel));
            showSpinner();
        }
    }

    protected double retryPendingLoaders() {
        double distanceM;
        // Converts the dial distance back to metres, the inverse of the prefill step: 3.0 gives
        // 4828.032 under imperial and 3000.0 otherwise.
        if (mSharedPreferences.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            distanceM = generalFragment.getCurrentDistance() * 1609.344;
        } else {
            distanceM = generalFragment.getCurrentDistance() * 1000d;
        }
        return distanceM;
    }

    private void finishWithWorkout(WorkoutBuilder builder, Parcelable bbParcel) {
        // The shown fragment's isValueAdjustable becomes the default-start-time flag. Its
        // getSelectedValue, truncated to long, becomes the start time in epoch milliseconds.
        boolean defaultStartTime = currentFragment.isValueAdjustable();
        builder.setStartTime(new Date((long) currentFragment.getSelectedValue()));
        // A null field means a new entry, which goes on to CreatePostActivity. Otherwise the
        // caller gets RESULT_OK with the builder, parcel and flag on its own intent, under the
        // keys launch uses.
        if (workoutBuilder == null) {
            CreatePostActivity.startWithWorkout(this, builder, bbParcel, defaultStartTime);
        } else {
            Intent i = getIntent();
            i.putExtra("workout_builder", builder);
            i.putExtra("basketball_builder", bbParcel);
            i.putExtra("default_start_time", defaultStartTime);
            setResult(Activity.RESULT_OK, i);
        }
        finish();
    }

    public void setWorkoutButtonEnabled(boolean enabled) {
        mWorkoutButton.setEnabled(enabled);
    }

    @Override
    public void onSoftKeyboardVisibilityChanged(boolean isOpen) {
        // The button moves into mScrollLayout when the keyboard opens and back when it closes. It
        // is removed before being added, because a view that already has a parent cannot be added
        // elsewhere. buttonInScroll makes repeated reports of the same state no-ops.
        if (isOpen && !buttonInScroll) {
            mMainLayout.removeView(mWorkoutButton);
            mScrollLayout.addView(mWorkoutButton);
            buttonInScroll = true;
        } else if (!isOpen && buttonInScroll) {
            mScrollLayout.removeView(mWorkoutButton);
            mMainLayout.addView(mWorkoutButton);
            buttonInScroll = false;
        }
    }
}
