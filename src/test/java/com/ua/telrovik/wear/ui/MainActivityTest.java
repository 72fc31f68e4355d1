package com.ua.telrovik.wear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.wearable.view.GridViewPager;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.common.Stats;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutSummaryEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The watch app's screen: its first page lists the workouts to pick (the name beside each
 * icon), and a finished workout's summary takes its place, with its name and duration, and its
 * distance when there is one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theWatchListsWorkoutsAndShowsASummary() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity watch = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        WearableListView workouts = (WearableListView) watch.findViewById(R.id.wearable_list);
        assertTrue("the workouts are laid out", workouts.getChildCount() > 2);
        TextView first = (TextView) workouts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listitem_workout_name);
        assertEquals(watch.getString(R.string.activity_total_body), first.getText().toString());

        WearBus.get().post(new WorkoutSummaryEvent(new RemoteMessage.Builder().name("Morning run").workoutDescription("Run")
                .stats(new Stats.Builder().duration(1800).distance(5000f).pace(360f).isMetric(true).activityId(16).build()).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Morning run", ((TextView) watch.findViewById(R.id.stat_summ_name)).getText().toString());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.stat_summ_distance_group).getVisibility());
        assertTrue(((TextView) watch.findViewById(R.id.stat_summ_duration_value)).getText().length() > 0);
        GridViewPager pager = (GridViewPager) watch.findViewById(R.id.pager);
        assertEquals("the summary replaces the workout list", 1, pager.getChildCount());
        // Each resume gives the pager a new adapter, whose page takes the summary's place.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getChildCount());
        // The watch's bus is process-wide: the screen and its pages leave it.
        screen.pause().stop().destroy();
    }
}
