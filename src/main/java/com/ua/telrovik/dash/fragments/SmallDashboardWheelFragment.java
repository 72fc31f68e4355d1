/*
 * Provides a compact wheel variant that opens on a given detail type and date. It shows no menu,
 * ignores wedge clicks and does not send page-change analytics. newInstance stores the type as an
 * enum ordinal and the date as epoch milliseconds in the arguments bundle. onViewCreatedSafe reads
 * them back after the base class has installed the small-wheel adapter through the overridden
 * createAdapter and positioned the pager on today. It then shrinks the date label and arrows using
 * the small-wheel dimensions.
 */
package com.ua.telrovik.dash.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.adapters.WheelPagerAdapter;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.events.DashboardWedgeClickEvent;
import com.ua.telrovik.dash.widgets.WheelSize;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class SmallDashboardWheelFragment extends DashboardWheelFragment {

    private static final String EXTRA_DETAIL_PAGE = "extra_detail_page";
    private static final String EXTRA_START_DATE_MILLIS = "start_date_millis";

    public static SmallDashboardWheelFragment newInstance(DashboardType detailPageType, long startDateMillis) {
        SmallDashboardWheelFragment fragment = new SmallDashboardWheelFragment();

        Bundle args = new Bundle(2);
        // Stored as an ordinal, so reordering DashboardType would change which type existing
        // arguments select.
        args.putInt(EXTRA_DETAIL_PAGE, detailPageType.ordinal());
        args.putLong(EXTRA_START_DATE_MILLIS, startDateMillis);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreatedSafe(final View view, final Bundle savedInstanceState) {
        // The base class has already created the small adapter and moved the pager to today. The
        // arguments below then move it from there.
        super.onViewCreatedSafe(view, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_DETAIL_PAGE)) {
                // An ordinal outside DashboardType's range throws ArrayIndexOutOfBoundsException.
                DashboardType detailType = DashboardType.values()[getArguments().getInt(EXTRA_DETAIL_PAGE)];
                pagerAdapter.setDetailType(detailType);
            }

            if (getArguments().containsKey(EXTRA_START_DATE_MILLIS)) {
                long dateMillis = getArguments().getLong(EXTRA_START_DATE_MILLIS);
                // The page index counts back from the last page. For example, with 100 pages and a
                // start date 3 days ago, the pager goes to 100 - 3 - 1 = 96.
                int daysAgo = Days.daysBetween(new LocalDate(dateMillis), LocalDate.now()).getDays();
                viewPager.setCurrentItem(pagerAdapter.getCount() - daysAgo - 1);
            }
        }

        styleDateControls();
    }

    /**
     * Skipping super means the base share menu is never inflated, so the share path cannot start
     * from this fragment.
     */
    @Override
    public void onCreateOptionsMenuSafe(final Menu menu, final MenuInflater inflater) {
        // No menu
    }

    @Override
    protected void createAdapter() {
        // Same base date as the large wheel. Only the wheel size differs.
        pagerAdapter = new WheelPagerAdapter(getChildFragmentManager(), WheelSize.SMALL_WHEEL, LocalDate.now());
    }

    /**
     * Because the override also skips the sleep check, the interstitial-shown flag is never set
     * from this screen.
     */
    @Override
    protected void openWedgeDetail(final DashboardWedgeClickEvent event) {
        // Do nothing, wedge clicks are ignored on the small dashboard
    }

    @Override
    protected void registerPageListener() {
        // Do nothing. Don't track page changes from small dashboard.
    }

    private void styleDateControls() {
        // The dimension is already in pixels, so the text size is set with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_dashboard_wheel_date_text_size));

        int buttonSize = getResources().getDimensionPixelSize(R.dimen.small_dashboard_wheel_date_control_padding);
        int insideButtonSize = getResources().getDimensionPixelSize(R.dimen.small_dashboard_wheel_date_control_inside_padding);

        // The smaller inside padding goes on the next arrow's left edge and the previous arrow's
        // right edge, with the full padding on every other side.
        dateNext.setPadding(insideButtonSize, buttonSize, buttonSize, buttonSize);
        datePrev.setPadding(buttonSize, buttonSize, insideButtonSize, buttonSize);

        int labelHeight = getResources().getDimensionPixelSize(R.dimen.small_dashboard_wheel_date_control_height);
        // A single LayoutParams object, of the LinearLayout type, is shared by both arrows. Only
        // its height is fixed, and its width wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = labelHeight;

        dateNext.setLayoutParams(params);
        datePrev.setLayoutParams(params);
    }
}
