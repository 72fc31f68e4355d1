package com.ua.telrovik.dashboard.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.ProfilePictureEvent;
import com.ua.telrovik.dashboard.model.ActigraphyItem;
import com.ua.telrovik.dashboard.model.StepsHeaderItem;
import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.dashboard.sections.ActigraphySection;
import com.ua.telrovik.dashboard.sections.DashboardHeaderSection;
import com.ua.telrovik.dashboard.sections.StepsHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping the steps header folds the activity ring away and opens it again, and remembers it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardHeaderTest {

    @Test
    public void theStepsHeaderCollapsesAndExpandsTheRing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout sticky = new FrameLayout(activity);
        DashboardHeader header = new DashboardHeader(activity);
        root.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        root.addView(sticky);
        activity.setContentView(root);

        List<DashboardHeaderSection> sections = new ArrayList<>();
        sections.add(new StepsHeaderSection(new StepsHeaderItem("STEPS", 0, true, true)));
        sections.add(new ActigraphySection(activity, new ActigraphyItem(null, true)));
        header.setupTopSection(sections, sticky);
        int expanded = header.setHeaderHeight(activity, false, true, false, true)
                + header.getActigraphySection().getActigraphySectionHeight();
        header.updateHeaderHeight(true);

        header.getStepsHeaderSection().getViewHolder().innerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(header.getActigraphySection().getItem().isCollapsed());
        assertEquals(0, header.getActigraphySection().getView().getLayoutParams().height);
        assertEquals(expanded - header.getActigraphySection().getActigraphySectionHeight(), header.getHeaderHeight());
        assertTrue(new SharedPreferencesUtils().isActigraphySectionCollapsed());

        header.toggleActigraphySection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(header.getActigraphySection().getItem().isCollapsed());
        assertEquals(expanded, header.getHeaderHeight());
        assertFalse(new SharedPreferencesUtils().isActigraphySectionCollapsed());
    }

    /**
     * The dashboard sets its header up again on every fetch, with a new profile actions section
     * and a new sticky copy; once the screen is gone, none of them still listens for profile
     * pictures.
     */
    @Test
    public void replacedAndClosedProfileHeadersStopListening() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout sticky = new FrameLayout(activity);
        DashboardHeader header = new DashboardHeader(activity);
        root.addView(header);
        root.addView(sticky);
        activity.setContentView(root);
        for (int fetch = 0; fetch < 2; fetch++) {
            header.setupTopSection(Collections.<DashboardHeaderSection>singletonList(new UserProfileActionsHeaderSection(
                    activity, new UserProfileActionsItem(true, false))), sticky);
        }
        EventBus bus = BaseApplication.getInstance().getEventBus();
        final List<Object> unheard = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void onDeadEvent(DeadEvent event) {
                unheard.add(event.event);
            }
        });

        bus.post(new ProfilePictureEvent("https://localhost/photo.jpg"));
        assertTrue(unheard.isEmpty());

        activity.setContentView(new FrameLayout(activity));
        ProfilePictureEvent afterClose = new ProfilePictureEvent("https://localhost/photo.jpg");
        bus.post(afterClose);
        assertEquals(Collections.singletonList(afterClose), unheard);
    }
}
