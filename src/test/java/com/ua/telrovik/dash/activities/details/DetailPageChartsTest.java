package com.ua.telrovik.dash.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.views.graph.BaseGraphView;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps page charts the week's walks (its daily aggregates asked for under the period
 * the cache keeps them by) and draws, with room for its charts, date paging and small wheel.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailPageChartsTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void signIn() throws Exception {
        // A new app process opens its own cache database (see DashboardActivityTest).
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
        service = LocalWebService.start("detail-charts");
        service.signUp("ann@example.com", "pw-secret");
        ua = LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void theStepsPageChartsTheWeeksWalks() throws Exception {
        walk(new LocalDate().minusDays(1), 4200);
        walk(new LocalDate(), 7345);
        Activity wheel = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDashboardDetailActivity.launch(wheel, DashboardType.STEPS, new LocalDate());
        Intent started = shadowOf(wheel).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(StepsDashboardDetailActivity.class, started).setup().get();
        BaseGraphView distance = (BaseGraphView) page.findViewById(R.id.graph_steps_total_distance);
        for (int i = 0; i < 100 && distance.getGraphData().getSeries().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The week's last two days hold the walks: 5.5 km and 3.2 km, in the user's unit.
        double[] byDay = new double[7];
        for (GraphPoint point : distance.getGraphData().getSeries().get(0).points) {
            byDay[(int) point.getX()] = point.getY();
        }
        assertEquals(7345 / 4200.0, byDay[6] / byDay[5], 0.01);
        assertTrue(byDay[6] > 3);

        assertTrue(distance.getHeight() > 0);
        assertEquals(page.getString(R.string.actigraphy_tracker_period_month), ((TextView) page.findViewById(R.id.module_date_paging_month)).getText().toString());
        assertTrue(page.findViewById(R.id.fragment_dashboard_wheel_pager).getHeight() > 0);
        // The whole scrolling page draws its charts: the daily step graph's labels, the trend line's points.
        View content = (View) page.findViewById(R.id.activity_dashboard_detail_page_container).getParent();
        content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void walk(LocalDate day, int steps) throws Exception {
        ua.getWorkoutManager().createWorkout(new WorkoutBuilderImpl().setName("Walk")
                .setStartTime(new Date(day.toDateTimeAtStartOfDay().getMillis() + 9 * 3600000L))
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("9").build())
                .setTotalTime(1740d, 1740d).setStepsTotal(steps).setTotalDistance(steps * 0.75).build());
    }
}
