/*
 * A compact dashboard wheel that reuses the parent wheel's wedges at small size and highlights the
 * wedge for a detail page passed in its arguments. Taps on a wedge, the center, the weight area or
 * the wedge container all close the hosting activity. newInstance stores the date as epoch millis
 * and the page as an enum ordinal. onCreateSafe decodes the ordinal into detailPage2, which
 * setupWedges and createCaloriesWedge read. updateWheelLayout builds the shared click listener,
 * and updateCaloriesWedgeListener then attaches it to the calories wedge.
 */
package com.ua.telrovik.dash.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.controllers.wedge.BaseWedgeController;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.WheelSize;

import org.joda.time.LocalDate;

public class SmallDashboardWheelItemFragment extends DashboardWheelItemFragment {

    /**
     * Argument key for the detail page ordinal; it is absent when newInstance receives a null
     * page, which leaves detailPage2 null.
     */
    private static final String EXTRA_DETAIL_PAGE = "extra_detail_page";
    private DashboardType detailPage2;
    private WheelWedgeClickListener wedgeClickListener2;

    private View.OnClickListener wheelWedgeContainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishActivity();
        }
    };

    @InjectView(R.id.dashboard_wheel_wedge_container) View wheelWedgeContainer;

    /**
     * The date is required, while the detail page may be null and then no wedge is highlighted.
     */
    public static SmallDashboardWheelItemFragment newInstance(@NonNull LocalDate date, DashboardType detailPage) {
        SmallDashboardWheelItemFragment df = new SmallDashboardWheelItemFragment();

        Bundle args = new Bundle(2);
        // LocalDate.toDate() gives the start of that day in the default time zone, stored here as
        // milliseconds since the epoch.
        args.putLong("date", date.toDate().getTime());
        if (detailPage != null) {
            // Stored as an ordinal, so reordering DashboardType constants changes which page an
            // existing argument bundle decodes to.
            args.putInt(EXTRA_DETAIL_PAGE, detailPage.ordinal());
        }

        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreateSafe(final Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_DETAIL_PAGE)) {
            // values()[ordinal] turns the stored int back into the enum; an int outside the enum's
            // range would throw here.
            detailPage2 = DashboardType.values()[getArguments().getInt(EXTRA_DETAIL_PAGE)];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_wheel_item_small;
    }

    @Override
    protected void setupWedges() {
        super.setupWedges();

        // Only these four pages are matched here; NUTRITION is handled in createCaloriesWedge, and
        // any other type leaves every wedge inactive.
        if (detailPage2 == null) return;
        switch (detailPage2) {
            case STEPS:
                stepsWedgeController.setActive(true);
                break;
            case SLEEP:
                sleepWedgeController.setActive(true);
                break;
            case WORKOUTS:
                workoutsWedgeController.setActive(true);
                break;
            case WEIGHT:
                weightWedgeController.setActive(true);
                break;
        }
    }

    @Override
    protected void createCaloriesWedge(boolean isMfpConnected) {
        super.createCaloriesWedge(isMfpConnected);

        if (detailPage2 == DashboardType.NUTRITION) {
            caloriesWedgeController.setActive(true);
        }
    }

    @Override
    protected void updateWheelLayout() {

        // This override does not call super, so the wiring below is this fragment's whole layout
        // setup. One listener instance serves the steps, workouts, sleep and calories wedges.
        wedgeClickListener2 = new WheelWedgeClickListener();
        stepsWedgeController.setOnWedgeClickListener(wedgeClickListener2);
        workoutsWedgeController.setOnWedgeClickListener(wedgeClickListener2);
        sleepWedgeController.setOnWedgeClickListener(wedgeClickListener2);
        stepsWedgeController.setWheelSize(WheelSize.SMALL_WHEEL);
        workoutsWedgeController.setWheelSize(WheelSize.SMALL_WHEEL);
        sleepWedgeController.setWheelSize(WheelSize.SMALL_WHEEL);

        wheelCenter.setImageResource(R.drawable.dash_weight_small_bg);
        wheelWedgeContainer.setOnClickListener(wheelWedgeContainerClickListener);
        // Must run after wedgeClickListener2 is created above, because updateCaloriesWedgeListener
        // passes that field to the calories wedge.
        updateCaloriesWedgeListener();
    }

    @Override
    protected void updateCaloriesWedgeListener() {
        caloriesWedgeController.setOnWedgeClickListener(wedgeClickListener2);
        caloriesWedgeController.setWheelSize(WheelSize.SMALL_WHEEL);
        // Hides the calories wedge logo in the small wheel.
        caloriesWedgeController.setLogoVisibility(View.GONE);
    }

    @Override
    protected void onClickCenterWedge(View view) {
        finishActivity();
    }

    @Override
    protected void onClickWeight(View view) {
        finishActivity();
    }

    private void finishActivity() {
        getActivity().finish();
    }

    /**
     * Ignores which wedge was clicked, so every wedge that has this listener behaves the same and
     * finishes the activity.
     */
    private class WheelWedgeClickListener implements BaseWedgeController.WedgeClickListener {
        @Override
        public void onWedgeClicked(BaseWedgeController wedge) {
            finishActivity();
        }
    }
}
