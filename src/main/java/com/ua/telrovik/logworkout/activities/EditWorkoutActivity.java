/*
 * Edits an existing workout taken from an activity story and saves it back through the workout
 * service. onCreate reads the story from the intent, starts an asynchronous workout load, and
 * attaches the stats fragment. When the workout arrives, the root and sub-type scrollers get their
 * lists and selections, and the fragment gets the workout's values. The scroller listeners update
 * the selection fields, and saveWorkout reads those fields when the save button is pressed. The
 * save then updates the workout, refetches its story list, and finishes with the workout as the
 * result.
 */
package com.ua.telrovik.logworkout.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.logworkout.events.LogDurationClickEvent;
import com.ua.telrovik.logworkout.fragments.EditWorkoutStatsFragment;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.WorkoutTypeScroller;
import com.ua.telrovik.logworkout.widgets.SoftKeyboardChangeLinearLayout;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class EditWorkoutActivity extends BaseAppCompatActivity implements SoftKeyboardChangeLinearLayout.OnKeyboardVisibilityListener {

    /**
     * This is the result-intent extra under which saveWorkout returns the updated workout to the
     * caller.
     */
    public static final String WORKOUT_KEY = "workout";

    public static final String KEY_ACTIVITY_TYPES = "key_activity_types";

    @InjectView(R.id.activity_types_scroller)
    WorkoutTypeScroller activityTypeScroller;
    @InjectView(R.id.sub_activity_types_scroller)
    SubWorkoutTypeScroller subWorkoutTypeScroller;
    @InjectView(R.id.edit_workout_button)
    Button workoutButton;
    @Inject
    WorkoutManager workoutManager;
    @Inject
    ILogWorkoutParser workoutParser;
    @Inject
    GetWorkoutLoaderCallbacks workoutCallbacks;
    @Inject
    ActivityStoryManager activityStoryManager;
    @Inject
    SHealthExerciseSyncManager sHealthExerciseSyncManager;
    @InjectView(R.id.edit_workout_main_layout)
    SoftKeyboardChangeLinearLayout mainLayout;
    @InjectView(R.id.edit_workout_scroll_layout)
    LinearLayout scrollLayout;

    /**
     * Holds the root types in the iteration order of the parser's map values, and scroller
     * positions index into this list.
     */
    ArrayList<WorkoutType> workoutTypes;

    /**
     * These two fields are filled by selectActivityTypes or the scroller listeners, and
     * saveWorkout requires both to be non-null.
     */
    private WorkoutType selectedWorkoutType;
    private WorkoutType selectedSubWorkoutType;

    private ActivityStory activityStory;

    private EditWorkoutStatsFragment statsFragment;
    /**
     * Tracks which parent currently holds workoutButton, so that a repeated visibility event does
     * not move it twice.
     */
    private boolean keyboardVisible = false;

    private DialTouchSubscriber dialTouchSubscriber;

    public static final String KEY_ACTIVITY_TYPES_SAVED = "key_activity_types";

    public static void start(@NonNull Context context,@NonNull ActivityStory activityStory) {
        context.startActivity(createIntent(context, activityStory));
    }
    /**
     * onCreate reads the story back from the "edit_activity_story" extra, so the two keys must
     * stay identical.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull ActivityStory activityStory) {
        Intent intent = new Intent(context, EditWorkoutActivity.class);
        intent.putExtra("edit_activity_story", activityStory);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_workout;
    }

    @OnClick(R.id.edit_workout_button)
    void editWorkout(){
        trackEvent("save_edited_workout");
        // The fragment builds the update from its edited stats. The type and sub-type are applied
        // afterwards in saveWorkout.
        WorkoutBuilder workoutBuilder = (WorkoutBuilder) statsFragment.buildWorkoutUpdate();
        saveWorkout(workoutBuilder);

    }

    @OnClick(R.id.edit_workout_scroll_layout)
    void scrollLayoutClicked(){
        UiUtils.hideSoftKeyboard(this);
    }

    private Map<Integer, WorkoutType> getLocalActivityTypes(){
        return workoutParser.getLoggingLocalActivityTypes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.edit_workout_title));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));
        // Registers this activity for keyboard events, which move the save button between layouts.
        mainLayout.setListener(this);
        if(getIntent() != null){
            activityStory = getIntent().getParcelableExtra("edit_activity_story");
        }

        workoutTypes = new ArrayList<WorkoutType>(getLocalActivityTypes().values());
        activityTypeListener = createActivityTypeListener();
        subActivityTypeListener = createSubActivityTypeListener();
        activityTypeScroller.setActivityTypeActivatedListener(activityTypeListener);
        subWorkoutTypeScroller.setActivityTypeActivatedListener(subActivityTypeListener);
        workoutCallbacks.setListener(createWorkoutLoaderCallbacks());
        // The story's object must be an ActivityStoryWorkoutObject. The loader listener is set on
        // the line above so that it is in place before the load starts.
        fetchWorkout(((ActivityStoryWorkoutObject) activityStory.getObject()).getWorkoutRef());

        // After a recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found. Adding one anyway would stack a second fragment in the
        // container.
        statsFragment = (EditWorkoutStatsFragment) getSupportFragmentManager().findFragmentById(R.id.edit_workout_fragment_container);
        if (statsFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            statsFragment = EditWorkoutStatsFragment.newInstance();
            transaction.add(R.id.edit_workout_fragment_container, statsFragment);
            transaction.commitAllowingStateLoss();
        }

        workoutButton.setEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a single subscriber registered between onStart and onStop.
        if(dialTouchSubscriber == null){
            dialTouchSubscriber = new DialTouchSubscriber();
            eventBus.register(dialTouchSubscriber);
        }
    }

    @Override
    protected void onStop() {
        // The subscriber is unregistered before super.onStop and dropped, so the next onStart
        // registers a new one.
        if(dialTouchSubscriber != null) {
            eventBus.unregister(dialTouchSubscriber);
            dialTouchSubscriber = null;
        }
        super.onStop();
    }

    private void loadWorkout(Workout workout){
        ActivityTypeRef activityTypeRef = workout.getActivityTypeRef();
        // A workout with no type reference passes 0. A non-numeric id would make parseInt throw
        // NumberFormatException.
        int activityType =  0;
        if (activityTypeRef != null){
            activityType = Integer.parseInt(activityTypeRef.getId());
        }
        selectActivityTypes(activityType);
        statsFragment.setWorkout(workout);
    }

    private void selectActivityTypes(int activityType){

        activityTypeScroller.setWorkoutTypes(workoutTypes);

        if(activityType != -1){
            // Maps a server type id to its local root and sub-type. A null pair leaves both
            // selections as they were, for the fallbacks below.
            Pair<WorkoutType, WorkoutType> typePair = workoutParser.getLocalActivityRootAndSubTypesById(activityType);
            if (typePair != null) {
                selectedWorkoutType = typePair.first;
                selectedSubWorkoutType = typePair.second;
            }
        }

        // The root fallback order is the last type saved in preferences, and then the first entry
        // in workoutTypes.
        if (selectedWorkoutType == null) {
            if (getLocalActivityTypes().containsKey(sharedPreferences.getLastWorkoutType())) {
                selectedWorkoutType = getLocalActivityTypes().get(sharedPreferences.getLastWorkoutType());
            } else {
                selectedWorkoutType = workoutTypes.get(0);
            }
        }

        // The sub-type list is rebuilt from the chosen root's map. At least one entry is needed
        // for the get(0) fallback below.
        ArrayList<WorkoutType> subTypes = new ArrayList<WorkoutType>(selectedWorkoutType.subTypes.values());

        subWorkoutTypeScroller.setWorkoutTypes(subTypes);

        if (selectedSubWorkoutType == null) {
            if (selectedWorkoutType.subTypes.containsKey(sharedPreferences.getLastSubWorkoutType())) {
                selectedSubWorkoutType = selectedWorkoutType.subTypes.get(sharedPreferences.getLastSubWorkoutType());
            } else {
                selectedSubWorkoutType = subTypes.get(0);
            }
        }

        int position;

        // Finds the first index whose id matches. If none matches, the scroller's selection is
        // left untouched.
        for (position = 0; position < workoutTypes.size(); position++) {
            if (workoutTypes.get(position).id == selectedWorkoutType.id) {
                final int itemPosition = position;
                // The selection is posted to the view's queue, so it runs after the list set above
                // has been applied. The current item is cleared first, then the new one is set
                // without animation.
                activityTypeScroller.post(new Runnable() {
                    @Override
                    public void run() {
                        activityTypeScroller.unselectedCurrentItem();
                        activityTypeScroller.setSelectedItemNonSmoothScroll(itemPosition);
                    }
                });
                break;
            }
        }

        for (position = 0; position < subTypes.size(); position++) {
            if (subTypes.get(position).id == selectedSubWorkoutType.id) {
                final int itemPosition = position;
                subWorkoutTypeScroller.post(new Runnable() {
                    @Override
                    public void run() {
                        subWorkoutTypeScroller.unselectedCurrentItem();
                        subWorkoutTypeScroller.setSelectedItemNonSmoothScroll(itemPosition);
                    }
                });
                break;
            }
        }

    }

    BaseWorkoutTypeScroller.OnActivityTypeActivatedListener activityTypeListener;
    private BaseWorkoutTypeScroller.OnActivityTypeActivatedListener createActivityTypeListener() {
        return new BaseWorkoutTypeScroller.OnActivityTypeActivatedListener() {
            @Override
            public void onItemActivated(int position) {
                onActivityTypeSelected(position);
            }
        };
    }

    private void onActivityTypeSelected(int position) {
        // Picking a root type replaces the sub-type list and resets the sub-selection to its first
        // entry. The chosen root must have at least one sub-type.
        selectedWorkoutType = workoutTypes.get(position);

        subWorkoutTypeScroller.setWorkoutTypes(new ArrayList<WorkoutType>(selectedWorkoutType.subTypes.values()));
        selectedSubWorkoutType = new ArrayList<WorkoutType>(selectedWorkoutType.subTypes.values()).get(0);

        // Hide keyboard when selecting Workout type.
        UiUtils.hideSoftKeyboard(this);
    }

    BaseWorkoutTypeScroller.OnActivityTypeActivatedListener subActivityTypeListener;
    private BaseWorkoutTypeScroller.OnActivityTypeActivatedListener createSubActivityTypeListener() {
        return new BaseWorkoutTypeScroller.OnActivityTypeActivatedListener() {
            @Override
            public void onItemActivated(int position) {
                onSubActivityTypeSelected(position);
            }
        };
    }

    private void onSubActivityTypeSelected(int position) {
        // The position indexes a list built from the same map values that the scroller received.
        // This relies on the map keeping its iteration order between the two copies.
        selectedSubWorkoutType = new ArrayList<WorkoutType>(selectedWorkoutType.subTypes.values()).get(position);

        // Hide keyboard when selecting Workout type.
        UiUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_ACTIVITY_TYPES_SAVED, workoutTypes);

        // These become the preference fallback in selectActivityTypes. A selection that is still
        // null is not stored.
        if (selectedWorkoutType != null) {
            sharedPreferences.setLastWorkoutType(selectedWorkoutType.id);
        }
        if (selectedSubWorkoutType != null) {
            sharedPreferences.setLastSubWorkoutType(selectedSubWorkoutType.id);
        }
    }

    private void saveWorkout(WorkoutBuilder  workoutBuilder){
        // Some local sub-type ids collapse to a shared id before saving. For example, 2593 becomes
        // 259 and 4593 becomes 134. Any id not listed is sent unchanged.
        int activityId = selectedSubWorkoutType.id;

        // Map local sub-type ids back to their parent activity type id
        if (activityId == 2591 ||
                activityId == 2592 ||
                activityId == 2593 ||
                activityId == 2594) {
            activityId = 259;
        } else if (activityId == 3591 ||
                activityId == 3592 ||
                activityId == 3593) {
                activityId = 154;
        } else if (activityId == 4591 ||
                activityId == 4593 ||
                activityId == 4592) {
                activityId = 134;
        }
        ActivityTypeRef activityTypeRef = ActivityTypeRef.getBuilder().setActivityTypeId(String.valueOf(activityId)).build();

        // The workout name is the root type's name, not the sub-type's.
        workoutBuilder.setName(selectedWorkoutType.name);
        workoutBuilder.setActivityType(activityTypeRef);
        // A new random reference key is set on every save.
        workoutBuilder.setReferenceKey(UUID.randomUUID().toString());

        final Workout newWorkout = workoutBuilder.build();

        // The update is asynchronous, and the activity finishes only from inside this callback.
        workoutManager.updateWorkout(newWorkout, new SaveCallback() {
            @Override
            public void onSaved(Resource resource, UaException e) {
                handleSaveResult((Workout) resource, e);
            }

            public void handleSaveResult(final Workout workout, UaException e) {

                if (e == null) {

                    // These notifications run only after a successful update, with the workout
                    // returned by the server.
                    SamsungGearMessageService.notifySyncFinished(EditWorkoutActivity.this);

                    sHealthExerciseSyncManager.syncItem(workout);
                    UaLog.info("Update workout successful.");

                    // Asks for the workout stories whose id equals the saved workout's id.
                    ActivityStoryListRef activityStoryListRef = ActivityStoryListRef.getBuilder()
                            .setId(workout.getRef().getId())
                            .setActivityStoryType(ActivityStoryType.WORKOUT)
                            .build();

                    activityStoryManager.fetchActivityStoryList(activityStoryListRef, new FetchCallback() {

                        @Override
                        public void onFetched(Resource resource, UaException exception) {
                            handleActivityStoryList((EntityList<ActivityStory>) resource, exception);
                        }

                        public void handleActivityStoryList(final EntityList<ActivityStory> list, UaException e) {
                            // Only a non-empty story list without an error returns the server's
                            // workout. Any other outcome returns the locally built newWorkout, and
                            // both branches report RESULT_OK because the update itself succeeded.
                            if (e == null && list != null && !list.isEmpty()) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(WORKOUT_KEY, workout);

                                setResult(RESULT_OK, resultIntent);
                                finish();
                            } else {
                                // even if api call to fetch new first ActivityStory fails, still return the workout
                                UaLog.error("Could not retrieve activity story, workout still saved", e);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(WORKOUT_KEY, newWorkout);

                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }
                        }
                    });
                } else {
                    UaLog.error("Error updating workout.", e);
                    // A failed update returns RESULT_CANCELED with no workout extra.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean opened) {
        // While the keyboard is open, the button lives inside the scroll layout. When it closes,
        // the button moves back to the bottom of the main layout. The flag prevents adding a view
        // that already has a parent, which Android rejects with an IllegalStateException.
        if(opened && !keyboardVisible) {
            mainLayout.removeView(workoutButton);
            scrollLayout.addView(workoutButton);
            keyboardVisible = true;
        } else if(!opened && keyboardVisible) {
            scrollLayout.removeView(workoutButton);
            mainLayout.addView(workoutButton);
            keyboardVisible = false;
        }
    }

    private void fetchWorkout(@NonNull WorkoutRef workoutRef) {
        // The spinner stays up until onWorkoutLoaded hides it.
        showSpinner();
        workoutCallbacks.loadWorkout(getSupportLoaderManager(), workoutRef);
    }

    private GetWorkoutLoaderCallbacks.OnWorkoutLoadedListener createWorkoutLoaderCallbacks() {

        return new GetWorkoutLoaderCallbacks.OnWorkoutLoadedListener() {
            @Override
            public void onWorkoutLoaded(Workout workout) {

                hideSpinner();

                // A null workout means the load failed, so the screen shows an error toast and
                // closes.
                if (workout != null) {
                    loadWorkout(workout);
                } else {
                    Toast.makeText(EditWorkoutActivity.this, R.string.error_edit_workout, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
    }

    /**
     * Receives bus events only while registered between onStart and onStop. Touching the duration
     * dial hides the keyboard.
     */
    class DialTouchSubscriber {
        @Subscribe
        public void onDialTouch(LogDurationClickEvent event) {
            UiUtils.hideSoftKeyboard(EditWorkoutActivity.this);
        }
    }
    @Override
    public String getTrackViewAnalyticKey() {
        return "Edit_Workout_Screen";
    }
}
