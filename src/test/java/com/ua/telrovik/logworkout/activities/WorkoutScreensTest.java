package com.ua.telrovik.logworkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.db.sql.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.observables.CalculateCaloriesCallable;
import com.ua.telrovik.logworkout.parser.LogWorkoutParser;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.social.services.PostStatusToUaService;
import com.ua.telrovik.ui.Shown;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.workout.WorkoutListRef;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Workouts by hand against the web service: a workout logged on the log screen goes on to
 * the post screen (its energy in calories) and, posted, is stored on the service, starting its
 * duration before now (a basketball sub-type through its own form; a log reopened from the post
 * keeps its values); a workout edited on the edit screen is saved with its new type and
 * its stats kept (an edit of a workout gone from the service is cancelled); a distance
 * forgotten while tracking goes to the post with its calories, and leaving distance-only tracking
 * cancels the recording (its dial shows); a live workout started on the track screen reaches
 * the record service (its signal indicators on the bar).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkoutScreensTest {
    private LocalWebService service;
    private Ua ua;
    private Workout run;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("workout-screens");
        service.signUp("ann@example.com", "secret-1");
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, "com.ua.telrovik.commoncache.provider");
        LocalWebService.logIn("ann@example.com", "secret-1");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void aWorkoutLoggedByHandIsPostedToTheService() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWorkoutActivity.launch(caller);
        final LogWorkoutActivity screen = Robolectric.buildActivity(LogWorkoutActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Shown.readable((TextView) screen.findViewById(R.id.log_workout_dial_timer_duration_hour));
        screen.findViewById(R.id.log_workout_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());

        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, post).setup().get();
        create.onOptionsItemSelected(new RoboMenuItem(R.id.post));
        Intent upload = shadowOf(create).getNextStartedService();
        while (!PostStatusToUaService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(create).getNextStartedService(); // the app's start also starts services
        }
        // The service does its work on its own thread, as on a device.
        Robolectric.buildService(PostStatusToUaService.class, upload).create().startCommand(0, 1);

        final Ua ua = screen.mUaSdk;
        final WorkoutListRef mine = WorkoutListRef.getBuilder().setUser(ua.getUserManager().getCurrentUserRef()).build();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !ua.getWorkoutManager().fetchWorkoutList(mine).getAll().isEmpty();
            }
        });
        List<Workout> stored = ua.getWorkoutManager().fetchWorkoutList(mine).getAll();
        assertEquals(1, stored.size());
        assertEquals(screen.workoutType.name, stored.get(0).getName());
        // A new log starts its duration before now.
        assertEquals(System.currentTimeMillis() - stored.get(0).getAggregates().getElapsedTimeTotal() * 1000,
                stored.get(0).getStartTime().getTime(), 120000);
    }

    @Test
    public void aLoggedRunComesToThePostWithItsEnergyInCalories() throws Exception {
        Activity logScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.startWithWorkout(logScreen, new WorkoutBuilderImpl().setName("Run").setStartTime(new Date())
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("16").build())
                .setTotalTime(1800d, 1800d).setTotalDistance(5000).setMetabolicEnergyTotal(1807216), null, false);
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(logScreen).getNextStartedActivity()).setup().get();
        ViewGroup totals = (ViewGroup) post.getSupportFragmentManager().findFragmentById(R.id.posting_fragment).getView()
                .findViewById(R.id.create_post_workout_data_layout);
        // Duration, distance, then energy: 1807216 J are 432 kcal.
        assertEquals("432", ((TextView) totals.getChildAt(2).findViewById(R.id.highlight_item_stat_value)).getText().toString());
    }

    @Test
    public void aBasketballSubTypeLogsThroughItsOwnForm() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWorkoutActivity.launch(caller);
        final LogWorkoutActivity screen = Robolectric.buildActivity(LogWorkoutActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        screen.activityTypeListener.onItemActivated(screen.workoutTypes.size() - 1); // the scrollers' picks: Basketball,
        screen.subTypeListener.onItemActivated(1); // Pick-up
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.log_workout_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        Intent post = shadowOf(screen).getNextStartedActivity();
        assertTrue(post.getParcelableExtra("basketball_builder") instanceof PickupBasketballStatBuilder);
        Workout workout = ((WorkoutBuilder) post.getParcelableExtra("workout_builder")).build();
        assertEquals("Basketball", workout.getName());
        assertEquals("2593", workout.getActivityTypeRef().getId());
        assertEquals(System.currentTimeMillis() - workout.getAggregates().getElapsedTimeTotal() * 1000,
                workout.getStartTime().getTime(), 120000);
    }

    @Test
    public void aLoggedWorkoutReopenedFromThePostKeepsItsValues() throws Exception {
        LogWorkoutActivity holder = new LogWorkoutActivity();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        WorkoutBuilder walk = holder.mUaSdk.getWorkoutManager().getWorkoutBuilderCreate().setName("Walk")
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("9").build())
                .setStartTime(new Date(System.currentTimeMillis() - 7200000)).setTotalTime(2700d, 2700d);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWorkoutActivity.launch(caller, 100, walk, false); // as the post screen's workout row does
        final LogWorkoutActivity screen = Robolectric.buildActivity(LogWorkoutActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.log_workout_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Workout edited = ((WorkoutBuilder) shadowOf(screen).getResultIntent().getParcelableExtra("workout_builder")).build();
        assertEquals("Walk", edited.getName());
        assertEquals("9", edited.getActivityTypeRef().getId());
        assertEquals(2700, edited.getAggregates().getElapsedTimeTotal(), 1);
    }

    @Test
    public void anEditedWorkoutIsSavedOnTheService() throws Exception {
        final EditWorkoutActivity screen = editNewRun();
        screen.activityTypeListener.onItemActivated(1); // the type scroller's pick: Walk
        assertEquals(Activity.RESULT_OK, save(screen));

        Workout saved = ua.getWorkoutManager().fetchWorkoutList(WorkoutListRef.getBuilder()
                .setUser(ua.getUserManager().getCurrentUserRef()).build()).get(0);
        assertEquals("Walk", saved.getName());
        assertEquals("9", saved.getActivityTypeRef().getId());
        assertEquals(1800, saved.getAggregates().getElapsedTimeTotal(), 1);
        assertEquals(5000, saved.getAggregates().getDistanceTotal(), 10);
        assertEquals(1, saved.getAggregates().getSpeedMin(), 0.01); // the run's bounds stay apart from its average
    }

    @Test
    public void anEditOfAWorkoutGoneFromTheServiceIsCancelled() throws Exception {
        EditWorkoutActivity screen = editNewRun();
        ua.getWorkoutManager().deleteWorkout(run.getRef()); // deleted on another device meanwhile
        assertEquals(Activity.RESULT_CANCELED, save(screen));
    }

    @Test
    public void caloriesTypedOnTheEditScreenKeepTheirDigitsInOrder() throws Exception {
        EditText calories = (EditText) editNewRun().findViewById(R.id.edit_workout_calories)
                .findViewById(R.id.edit_workout_stats_value); // a field without a suffix
        calories.setText("");
        for (String digit : new String[] {"3", "2", "0"}) {
            calories.getText().insert(calories.getSelectionStart(), digit); // as a keyboard types at the caret
        }
        assertEquals("320", calories.getText().toString());
    }

    /** A run on the service, opened on the edit screen from its story once its fields are filled. */
    private EditWorkoutActivity editNewRun() throws Exception {
        LogWorkoutActivity holder = new LogWorkoutActivity(); // the app's own SDK, as its screens are given it
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        ua = holder.mUaSdk;
        run = ua.getWorkoutManager().createWorkout(ua.getWorkoutManager().getWorkoutBuilderCreate().setName("Run")
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("16").build())
                .setStartTime(new Date(System.currentTimeMillis() - 7200000)).setTotalTime(1800d, 1800d)
                .setTotalDistance(5000).setSpeedAggregates(4d, 1d, 2.78d).build());
        ActivityStory story = ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder()
                .setId(run.getRef().getId()).setActivityStoryType(ActivityStoryType.WORKOUT).build()).get(0);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditWorkoutActivity.start(caller, story);
        EditWorkoutActivity screen = Robolectric.buildActivity(EditWorkoutActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final TextView duration = (TextView) screen.findViewById(R.id.edit_workout_duration).findViewById(R.id.edit_workout_stats_value);
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return duration.getText().length() > 0;
            }
        });
        assertEquals(screen.getString(R.string.duration), Shown.label(screen.findViewById(R.id.edit_workout_duration)
                .findViewById(R.id.edit_workout_stats_label)));
        return screen;
    }

    private static int save(final EditWorkoutActivity screen) throws Exception {
        screen.findViewById(R.id.edit_workout_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void aForgottenDistanceGoesToThePostWithItsCalories() throws Exception {
        WorkoutType walk = new LogWorkoutParser().getLoggingLocalActivityTypes().get(9).subTypes.get(9);
        StatsTransferObject stats = new StatsTransferObject();
        stats.setStartTime(System.currentTimeMillis() - 3600000);
        stats.setEndTime(1800); // the forms carry the duration in seconds here
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForgotDistanceActivity.start(caller, walk, stats);
        final ForgotDistanceActivity screen = Robolectric.buildActivity(ForgotDistanceActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.distance), Shown.label(screen.findViewById(R.id.log_workout_stats_title)));
        ((TextView) screen.findViewById(R.id.log_workout_stats_value)).setText("2"); // km: the user has no unit system yet
        screen.findViewById(R.id.forgot_distance_next_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());
        Workout workout = ((WorkoutBuilder) post.getParcelableExtra("workout_builder")).build();
        assertEquals(2000, workout.getAggregates().getDistanceTotal(), 1);
        assertEquals(1800, workout.getAggregates().getElapsedTimeTotal(), 1);
        final CalculateCaloriesCallable calories = new CalculateCaloriesCallable(1800, 2000, 9);
        assertEquals(((Integer) LocalWebService.inBackground(new Callable<Object>() {
            public Object call() throws Exception {
                return calories.call();
            }
        })).doubleValue(), workout.getAggregates().getMetabolicEnergyTotal(), 1);
    }

    @Test
    public void leavingDistanceOnlyTrackingCancelsTheRecording() {
        WorkoutType walk = new LogWorkoutParser().getLoggingLocalActivityTypes().get(9).subTypes.get(9);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrackWorkoutDistanceActivity.launch(caller, ActivityTypeRef.getBuilder().setActivityTypeId("9").build(), walk);
        TrackWorkoutDistanceActivity screen = Robolectric.buildActivity(TrackWorkoutDistanceActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Shown.label(screen.findViewById(R.id.log_workout_dial_distance)); // the dial, with its ticks
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent cancel = shadowOf(screen).getNextStartedService();
        while (!RecordService.class.getName().equals(cancel.getComponent().getClassName())) {
            cancel = shadowOf(screen).getNextStartedService();
        }
        assertEquals("com.ua.telrovik.logworkout.CANCEL", cancel.getAction());
        assertEquals(WorkoutProgressState.ENDED, screen.mSharedPreferences.getTrackWorkoutProgressState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLiveWorkoutStartedOnTheTrackScreenReachesTheRecordService() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrackWorkoutActivity.start(caller);
        TrackWorkoutActivity track = Robolectric.buildActivity(TrackWorkoutActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        track.findViewById(R.id.log_workout_button).performClick();
        TrackWorkoutProgressActivity progress = Robolectric.buildActivity(TrackWorkoutProgressActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(progress).getNextStartedService();
        while (!RecordService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(progress).getNextStartedService(); // the app's start also starts services
        }
        assertEquals("com.ua.telrovik.logworkout.START", start.getAction());
        Shown.readable((TextView) progress.findViewById(R.id.track_workout_progress_cell_duration).findViewById(R.id.workout_progress_value));
        assertEquals(WorkoutProgressState.RECORDING, progress.mSharedPreferences.getTrackWorkoutProgressState());
        // Its icon shows on the bar: the overflow shows no icons.
        assertTrue("the Bluetooth signal shows on the bar", ((MenuItemImpl) progress.bluetoothSignalItem).isActionButton());
    }
}
