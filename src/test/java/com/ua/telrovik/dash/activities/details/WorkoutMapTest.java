package com.ua.telrovik.dash.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;
import com.ua.telrovik.rx.sources.ActivityStoryFetcher;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/** The workouts page shows the day's workout and its post's buttons; the workout summary's map gets its route, its menu the edit item. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "com.mapbox.mapboxsdk",
        shadows = {MapboxRendererStandIn.Renderer.class, MapboxRendererStandIn.NativeMap.class,
                MapboxRendererStandIn.ZoomButtons.class})
public class WorkoutMapTest {
    private LocalWebService service;
    private Ua ua;
    private Workout run;

    @Before
    public void signInWithARun() throws Exception {
        service = LocalWebService.start("workout-map");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        ua = LocalWebService.signInOnApp("ann@example.com", "pw-secret");
        WorkoutBuilder builder = new WorkoutBuilderImpl().setName("Park loop")
                .setStartTime(new Date(System.currentTimeMillis() - 3600000))
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("16").build())
                .setTotalTime(600d, 600d).setTotalDistance(1500).setPrivacy(Privacy.Level.FRIENDS).setHasTimeSeries(true);
        for (int i = 0; i < 5; i++) {
            builder.addPositionEvent(i * 150, 10d, 39.28 + i * 0.003, -76.61).addDistanceEvent(i * 150, i * 375);
        }
        run = ua.getWorkoutManager().createWorkout(builder.build());
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void theWorkoutsPageOpensWithTheDaysWorkout() throws Exception {
        Activity wheel = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDashboardDetailActivity.launch(wheel, DashboardType.WORKOUTS, new LocalDate());
        FragmentActivity page = open(shadowOf(wheel).getNextStartedActivity());
        assertNotNull(page.findViewById(R.id.dashboard_detail_daily_module));
        assertNotNull(page.findViewById(R.id.fragment_dashboard_wheel_pager));
        View lastWorkout = page.findViewById(R.id.activity_dashboard_last_workout_module);
        assertEquals("Run", ((TextView) lastWorkout.findViewById(R.id.last_workout_activity_name)).getText().toString());
        assertEquals(View.VISIBLE, lastWorkout.findViewById(R.id.last_workout_activity_dataLayout).getVisibility());
        // Under the workout, a labelled button opens the workout history.
        TextView history = (TextView) lastWorkout.findViewById(R.id.view_workout_history);
        assertEquals(page.getString(R.string.view_workout_history), history.getText().toString());
        history.performClick();
        assertEquals(WorkoutsHistoryActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A workout whose post was deleted shows neither View Post nor Edit; when the page loads again
     * with a workout that has its post, both are back.
     */
    @Test
    public void viewPostAndEditComeBackForAWorkoutWithAPost() throws Exception {
        final boolean[] deleted = new boolean[1];
        ua.getActivityStoryManager().deleteStory(new ActivityStoryFetcher(run, ua.getActivityStoryManager()).fetch().getRef(),
                new DeleteCallback<EntityRef<ActivityStory>>() {
                    @Override
                    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
                        deleted[0] = exception == null;
                    }
                });
        LocalWebService.waitFor(() -> deleted[0]);
        Activity wheel = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDashboardDetailActivity.launch(wheel, DashboardType.WORKOUTS, new LocalDate());
        WorkoutsDashboardDetailActivity page = (WorkoutsDashboardDetailActivity) open(shadowOf(wheel).getNextStartedActivity());
        View lastWorkout = page.findViewById(R.id.activity_dashboard_last_workout_module);
        assertEquals(View.GONE, lastWorkout.findViewById(R.id.last_workout_view_post).getVisibility());
        assertEquals(View.GONE, lastWorkout.findViewById(R.id.edit_workout_button).getVisibility());

        ua.getWorkoutManager().deleteWorkout(run.getRef());
        ua.getWorkoutManager().createWorkout(new WorkoutBuilderImpl().setName("Evening walk")
                .setStartTime(new Date(System.currentTimeMillis() - 600000))
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("9").build())
                .setTotalTime(300d, 300d).setPrivacy(Privacy.Level.FRIENDS).build());
        page.new RetryListener().onRetry();
        settle();
        assertEquals(View.VISIBLE, lastWorkout.findViewById(R.id.last_workout_view_post).getVisibility());
        assertEquals(View.VISIBLE, lastWorkout.findViewById(R.id.edit_workout_button).getVisibility());
    }

    @Test
    public void theSummaryMapIsHandedTheWorkoutsRoute() throws Exception {
        Activity history = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSummaryActivity.start(history, (WorkoutRef) run.getRef());
        FragmentActivity summary = open(shadowOf(history).getNextStartedActivity());
        MapboxMapView map = (MapboxMapView) summary.findViewById(R.id.last_workout_map_view);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(5, map.getTrackedPointsCount());
    }

    /**
     * The story may load before the options menu exists (the screen not yet drawn): the menu then
     * offers the owner Edit when it is built.
     */
    @Test
    public void theSummaryOffersItsOwnerEditWhenTheStoryLoadsBeforeTheMenu() throws Exception {
        Activity history = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSummaryActivity.start(history, (WorkoutRef) run.getRef());
        ActivityController<WorkoutSummaryActivity> summary = Robolectric.buildActivity(WorkoutSummaryActivity.class,
                shadowOf(history).getNextStartedActivity()).create().start().postCreate(null).resume();
        settle();
        summary.visible();
        settle();
        Menu menu = ((Toolbar) summary.get().findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_edit_workout).isVisible());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Opens the screen and lets its loads (real threads, the service) and the map's start run. */
    private static FragmentActivity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }
}
