package com.ua.telrovik.dashboard.sections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.ActigraphyItem;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.telrovik.graph.Actigraphy.data.ActigraphyData;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.actigraphy.ActigraphyList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard header's activity ring shows the loaded day, or asks to connect a device. */
@RunWith(RobolectricTestRunner.class)
public class ActigraphySectionTest {

    @Test
    public void theRingReplacesTheSpinnerOnceTheDayArrives() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActigraphySection section = showSection(activity);
        ActigraphyViewHolder holder = section.getViewHolder();
        assertEquals(View.VISIBLE, holder.spinner.getVisibility());

        ActigraphyList days = new ActigraphyList();
        days.add(ActigraphyDays.day());
        section.refreshActigraphyData(new ActigraphyData(new SharedPreferencesUtils(), days, true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, holder.spinner.getVisibility());
        assertEquals(View.VISIBLE, holder.wheel.getVisibility());
        assertEquals("150", ActigraphyDays.stepsShown(activity));

        section.setShowTrackerDeviceConnectedView(true);
        section.refreshSection();
        assertEquals(View.VISIBLE, holder.connectContainer.getVisibility());
        assertEquals(View.GONE, holder.wheel.getVisibility());
    }

    @Test
    public void anImperialUsersDistanceShowsInMiles() throws Exception {
        new SharedPreferencesUtils().setMeasurementSystem(MeasurementSystem.IMPERIAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActigraphySection section = showSection(activity);
        ActigraphyList days = new ActigraphyList();
        days.add(ActigraphyDays.day());
        section.refreshActigraphyData(new ActigraphyData(new SharedPreferencesUtils(), days, true));
        ViewPager pages = (ViewPager) section.getViewHolder().wheel.findViewById(R.id.actigraphy_center_view_pager);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        // The day's 1,200 metres are 0.75 miles.
        assertEquals("0.75", ActigraphyDays.centerCount(activity, R.string.actigraphy_distance));
    }

    /** The activity ring's section, shown alone in the activity's content. */
    private static ActigraphySection showSection(FragmentActivity activity) {
        ActigraphySection section = new ActigraphySection(activity, new ActigraphyItem(null, true));
        LinearLayout header = new LinearLayout(activity);
        header.addView(section.createSection(header));
        activity.setContentView(header);
        return section;
    }
}
