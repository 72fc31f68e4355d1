/*
 * Binds the dashboard's create-menu views for ButterKnife. inject looks up each view by id in
 * source through finder and stores it in the matching field of target, and reset clears the same
 * ten fields.
 */
package com.ua.telrovik.dashboard.activities;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

/**
 * Class implementing the injection of views for {@link com.ua.telrovik.dashboard.activities.MyDashboardActivity}.
 */
public class MyDashboardActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from source, and its error text names the
     * field. Eight results are cast to the app's Button widget while the container and overlay
     * stay plain views, so a type mismatch in the layout surfaces here as a ClassCastException.
     */
    public static void inject(Finder finder, MyDashboardActivity target, Object source) {
        target.mCreatePostButton = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button,
                        "field 'mCreatePostButton'");
        target.mButton1 = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button1, "field 'mButton1'");
        target.mButton2 = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button2, "field 'mButton2'");
        target.mButton3 = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button3, "field 'mButton3'");
        target.mButton4 = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button4, "field 'mButton4'");
        target.mButton5 = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_button5, "field 'mButton5'");
        target.mButtonLogWorkout = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_log_workout,
                        "field 'mButtonLogWorkout'");
        target.mButtonTrackWorkout = (Button) finder
                .findRequiredView(source, R.id.dashboard_create_post_track_workout,
                        "field 'mButtonTrackWorkout'");
        target.mCreatePostContainer = finder
                .findRequiredView(source, R.id.dashboard_create_post_container, "field 'mCreatePostContainer'");
        target.mBlackOverlay = finder
                .findRequiredView(source, R.id.dashboard_overlay, "field 'mBlackOverlay'");
    }

    /**
     * Sets each field that inject filled back to null, so views from a torn-down layout are no
     * longer referenced. Any code touching these fields afterwards must expect null.
     */
    public static void reset(MyDashboardActivity target) {
        target.mCreatePostButton = null;
        target.mButton1 = null;
        target.mButton2 = null;
        target.mButton3 = null;
        target.mButton4 = null;
        target.mButton5 = null;
        target.mButtonLogWorkout = null;
        target.mButtonTrackWorkout = null;
        target.mCreatePostContainer = null;
        target.mBlackOverlay = null;
    }
}
