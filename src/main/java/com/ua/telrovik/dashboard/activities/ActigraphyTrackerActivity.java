/*
 * Shows a user's activity data in a horizontal pager whose pages are days, weeks, months or years,
 * with a period bar, a date bar and two spinners that choose which metrics the pages draw.
 * onActivityCreated wires the loader listeners, builds the pager adapter and selects the day
 * period. From then on, page changes, period buttons and loader results form a loop: reaching page
 * 0 or choosing a period starts a load of ten more periods. Days load through the actigraphy
 * loader and coarser periods through the aggregates loader. Each result is handed to the adapter,
 * and the pager is shifted by the pages added or sent to the newest page. The fields
 * currentPosition, periodType, loadPending and needsPeriodReload carry this state between the
 * callbacks.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.adapters.ActigraphyTrackerPagerAdapter;
import com.ua.telrovik.dashboard.adapters.TrackerSpinnerAdapter;
import com.ua.telrovik.dashboard.loaders.ActigraphyListener;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.graph.loaders.AggregateLoaderCallbacks;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.actigraphy.ActigraphyListRef;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ActigraphyTrackerActivity extends BaseActivity {

    @Inject
    GetActigraphyLoaderCallbacks mActigraphyCallbacks;

    @Inject
    AggregatesLoaderCallbacks mAggregateCallbacks;

    @InjectView(R.id.actigraphy_tracker_view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.actigraphy_tracker_period_bar_day)
    Button mDayPeriod;

    @InjectView(R.id.actigraphy_tracker_period_bar_week)
    Button mWeekPeriod;

    @InjectView(R.id.actigraphy_tracker_period_bar_month)
    Button mMonthPeriod;

    @InjectView(R.id.actigraphy_tracker_period_bar_year)
    Button mYearPeriod;

    @InjectView(R.id.actigraphy_tracker_date_bar_text)
    TextView mDateText;

    @InjectView(R.id.actigraphy_tracker_date_bar_previous)
    ImageButton mDatePrevious;

    @InjectView(R.id.actigraphy_tracker_date_bar_next)
    ImageButton mDateNext;

    @InjectView(R.id.actigraphy_tracker_left_spinner)
    Spinner mLeftSpinner;

    @InjectView(R.id.actigraphy_tracker_right_spinner)
    Spinner mRightSpinner;

    /**
     * Built in onActivityCreated; the click handlers, spinner listeners, page listener and loader
     * callbacks all dereference it.
     */
    ActigraphyTrackerPagerAdapter pagerAdapter;

    /** The user whose activity is shown. */
    EntityRef<User> user;

    /**
     * Assigned only by ActigraphyPageChangeListener when a page is selected; previousDate,
     * nextDate and scrollByOffset all move relative to it.
     */
    int currentPosition;

    private TrackerSpinnerAdapter<CharSequence> leftSpinnerAdapter;
    private TrackerSpinnerAdapter<CharSequence> rightSpinnerAdapter;

    /**
     * Primary and secondary metrics last picked in the left and right spinners; both stay null
     * until a spinner reports a selection.
     */
    ActigraphyTrackerMetric callbacksStateA;
    ActigraphyTrackerMetric callbacksStateB;

    /**
     * Raised by selectPeriod and lowered at the start of both load methods; while it is raised,
     * the next page selection starts a load even when that page is not 0.
     */
    boolean loadPending;

    /**
     * Set only by selectPeriod; it chooses which loader the page listener calls and how
     * updateDateText builds the label.
     */
    ActigraphyPeriod periodType;

    /**
     * Taken when the activity object is constructed, so it can be a little earlier than today,
     * which onActivityCreated sets; only the first actigraphy load uses it.
     */
    private Date initialDate = new Date();
    Calendar calendar;
    /**
     * Set once in onActivityCreated; every later load and every week, month or year label counts
     * back from it.
     */
    Date today;
    /**
     * Both formats use the default locale; "MMM" gives the short month name and "yyyy" the
     * four-digit year.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Raised by each period change and lowered only when an aggregates result arrives, which then
     * jumps to the newest page.
     */
    boolean needsPeriodReload = false;

    private boolean isCurrentUser;

    /**
     * The user ref goes in as a Parcelable extra and the flag as a boolean; onActivityCreated
     * reads both back under the same keys, and a missing flag reads as false.
     */
    public static void start(Context context, EntityRef<User> user, boolean isCurrentUser) {
        Intent intent = new Intent(context, ActigraphyTrackerActivity.class);
        intent.putExtra("key_user", user);
        intent.putExtra("key_is_current_user", isCurrentUser);
        context.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "Activity_Detail";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_24x7_tracker;
    }

    /**
     * The page count is one past the last index, and ViewPager clamps a target past the end to the
     * last page, so each of the four period buttons lands on the newest page.
     */
    @OnClick(R.id.actigraphy_tracker_period_bar_day)
    void dayPeriodSelected() {
        selectPeriod(R.id.actigraphy_tracker_period_bar_day);
        mViewPager.setCurrentItem(pagerAdapter.getCount(), false);
    }

    @OnClick(R.id.actigraphy_tracker_period_bar_week)
    void weekPeriodSelected() {
        selectPeriod(R.id.actigraphy_tracker_period_bar_week);
        mViewPager.setCurrentItem(pagerAdapter.getCount(), false);
    }

    @OnClick(R.id.actigraphy_tracker_period_bar_month)
    void monthPeriodSelected() {
        selectPeriod(R.id.actigraphy_tracker_period_bar_month);
        mViewPager.setCurrentItem(pagerAdapter.getCount(), false);
    }

    @OnClick(R.id.actigraphy_tracker_period_bar_year)
    void yearPeriodSelected() {
        selectPeriod(R.id.actigraphy_tracker_period_bar_year);
        mViewPager.setCurrentItem(pagerAdapter.getCount(), false);
    }

    @OnClick(R.id.actigraphy_tracker_date_bar_previous)
    void previousDate() {
        // Animated step to the previous page; ViewPager clamps a negative target to 0, so on the
        // first page nothing changes.
        mViewPager.setCurrentItem(currentPosition - 1, true);
    }

    @OnClick(R.id.actigraphy_tracker_date_bar_next)
    void nextDate() {
        // Animated step to the next page; onPageSelected hides this button while the last page is
        // shown.
        mViewPager.setCurrentItem(currentPosition + 1, true);
    }

    /**
     * Resets all four buttons to unselected and gray, then highlights the chosen one and records
     * its period. Only the day case refreshes the date text here; for the other periods the label
     * changes on the next page selection. An id outside the four leaves periodType as it was but
     * still flags a reload.
     */
    private void selectPeriod(int resId) {
        mDayPeriod.setSelected(false);
        mWeekPeriod.setSelected(false);
        mMonthPeriod.setSelected(false);
        mYearPeriod.setSelected(false);

        mDayPeriod.setTextColor(getResources().getColor(R.color.light_gray_text));
        mWeekPeriod.setTextColor(getResources().getColor(R.color.light_gray_text));
        mMonthPeriod.setTextColor(getResources().getColor(R.color.light_gray_text));
        mYearPeriod.setTextColor(getResources().getColor(R.color.light_gray_text));

        switch (resId) {
            case R.id.actigraphy_tracker_period_bar_day:
                mDayPeriod.setSelected(true);
                periodType = ActigraphyPeriod.DAY;
                updateDateText(currentPosition);
                setComparisonVisibility(View.GONE);
                mDayPeriod.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.actigraphy_tracker_period_bar_week:
                mWeekPeriod.setSelected(true);
                periodType = ActigraphyPeriod.WEEK;
                setComparisonVisibility(View.VISIBLE);
                mWeekPeriod.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.actigraphy_tracker_period_bar_month:
                mMonthPeriod.setSelected(true);
                periodType = ActigraphyPeriod.MONTH;
                setComparisonVisibility(View.VISIBLE);
                mMonthPeriod.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.actigraphy_tracker_period_bar_year:
                mYearPeriod.setSelected(true);
                periodType = ActigraphyPeriod.YEAR;
                setComparisonVisibility(View.VISIBLE);
                mYearPeriod.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Because both flags are raised here, the next page selection starts a load for the new
        // period, and its aggregates result then jumps to the newest page.
        pagerAdapter.setPeriod(periodType);
        loadPending = true;
        needsPeriodReload = true;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The comparison view is hidden for days and shown for longer periods; it is looked up on
     * every call, so it must exist in the layout.
     */
    private void setComparisonVisibility(int visibility) {
        View leftContainerView = findViewById(R.id.actigraphy_stats_comparison);
        leftContainerView.setVisibility(visibility);
    }

    /**
     * The steps run in a set order: the listeners are set before any load can report back, and
     * pagerAdapter exists before selectPeriod, which calls into it. A fresh start shows the
     * progress spinner and loads the days before initialDate. On restore, no load starts here, and
     * the saved pages come back through onRestoreInstanceState.
     */
    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        today = new Date();

        mActigraphyCallbacks.setListener(createLoaderCallbacks());
        mAggregateCallbacks.setListener(createAggregateCallbacks());
        user = getIntent().getParcelableExtra("key_user");
        isCurrentUser = getIntent().getBooleanExtra("key_is_current_user", false);
        pagerAdapter = new ActigraphyTrackerPagerAdapter(isCurrentUser);

        pagerAdapter.setReferenceDate(today);

        selectPeriod(R.id.actigraphy_tracker_period_bar_day);

        if (savedInstanceState == null) {
            showSpinner();
            loadActigraphyData(initialDate);
        }

        initSpinners();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(createPageChangeListener());
    }

    /**
     * The listeners map a position straight onto ActigraphyTrackerMetric values, offset by one on
     * the left. The order of each string array must therefore follow the order of those values.
     */
    private void initSpinners() {
        // Left spinner
        leftSpinnerAdapter = new TrackerSpinnerAdapter<>(this,
                R.layout.tracker_24x7_spinner_item, getResources().getTextArray(R.array.actigraphy_left_spinner_items));
        leftSpinnerAdapter.setDropDownViewResource(R.layout.tracker_24x7_spinner_dropdown_item);
        mLeftSpinner.setBackgroundResource(R.drawable.actigraphy_tracker_item_steps);
        mLeftSpinner.setAdapter(leftSpinnerAdapter);

        // Right spinner
        rightSpinnerAdapter = new TrackerSpinnerAdapter<>(this,
                R.layout.tracker_24x7_spinner_item, getResources().getTextArray(R.array.actigraphy_right_spinner_items));
        rightSpinnerAdapter.setDropDownViewResource(R.layout.tracker_24x7_spinner_dropdown_item);
        mRightSpinner.setBackgroundResource(R.drawable.actigraphy_tracker_item_none);
        mRightSpinner.setAdapter(rightSpinnerAdapter);

        mLeftSpinner.setOnItemSelectedListener(new LeftSpinnerItemListener(this));
        mRightSpinner.setOnItemSelectedListener(new RightSpinnerItemListener(this));
    }

    /**
     * Recolors the spinner's first child, the view that shows the current item. If that child is
     * missing or is not this TextView type, the exception is caught and only logged, and the color
     * stays as it was.
     */
    private void setRightSpinnerTextColor(boolean shouldMakeWhite) {
        try {
            TextView spinnerText = (TextView) mRightSpinner.getChildAt(0);

            if (shouldMakeWhite) {
                spinnerText.setTextColor(getResources().getColor(R.color.white));
            } else {
                spinnerText.setTextColor(getResources().getColor(R.color.light_gray_text));
            }
        } catch (Exception exception) {
            UaLog.debug("Spinner Child Invalid");
        }
    }

    /**
     * Passes the index straight to the adapter of the chosen side; clearSpinnerSelection undoes it
     * for the same side.
     */
    public void setSpinnerSelection(int position, boolean isLeftSpinner) {
        if (isLeftSpinner) {
            leftSpinnerAdapter.setSelectedItem(position);
        } else {
            rightSpinnerAdapter.setSelectedItem(position);
        }
    }

    public void clearSpinnerSelection(boolean isLeftSpinner) {
        if (isLeftSpinner) {
            leftSpinnerAdapter.clearSelectedItem();
        } else {
            rightSpinnerAdapter.clearSelectedItem();
        }
    }

    /**
     * The loader callbacks for the Actigraphy API.
     */
    ActigraphyListener createLoaderCallbacks() {
        return new ActigraphyLoaderCallbacksImpl(ActigraphyTrackerActivity.this);
    }

    /**
     * The loader callbacks for the Aggregates API.
     */
    AggregateLoaderCallbacks createAggregateCallbacks() {
        return new AggregateLoaderCallbacksImpl(ActigraphyTrackerActivity.this);
    }

    /**
     * Removes in place every period that starts more than one day after today, so each getPeriods
     * list must be modifiable. The inner loop runs from the end, so removing index j does not
     * shift the entries still to visit. Example: with today at 10:00, the cutoff is 10:00
     * tomorrow. A period starting tomorrow at 00:00 stays, one starting exactly at the cutoff
     * stays, and one starting the day after at 00:00 is removed.
     */
    private void trimFuturePeriods(List<Aggregate> aggregates) {
        for (int i = 0; i < aggregates.size(); i++) {
            for (int j = (aggregates.get(i).getPeriods().size() - 1); j >= 0; j--) {
                long todayPlusDay = this.today.getTime() + 86400000L;
                if (todayPlusDay < aggregates.get(i).getPeriods().get(j).getStartDatetime().getTime()) {
                    aggregates.get(i).getPeriods().remove(j);
                }
            }
        }
    }

    /**
     * Hands the pages that onSaveState stored to prependPages, then shows the newest; pagerAdapter
     * must already exist, as it does once onActivityCreated has run.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<ActigraphyTrackerAggregatePage> selectedAggregates = savedInstanceState.getParcelableArrayList("actigraphy_key");
        pagerAdapter.prependPages(selectedAggregates);
        scrollToLatestPage();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // The cast only succeeds if getPages returns an ArrayList; any other List type throws
        // ClassCastException here.
        outState.putParcelableArrayList("actigraphy_key", (ArrayList<ActigraphyTrackerAggregatePage>) pagerAdapter.getPages());
    }

    @Override
    protected void onStopCleanup() {
        // Only the actigraphy loader is stopped here; the aggregates callbacks are left as they
        // are.
        mActigraphyCallbacks.stopLoader(getSupportLoaderManager());
        super.onStopCleanup();
    }

    /**
     * Loads actigraphy data in thirty minute intervals for the ten days up to the most recent date.
     *
     * @param referenceDate The date from which the most recent date is counted back, one day per page.
     */
    private void loadActigraphyData(Date referenceDate) {
        loadPending = false;
        int pagerAdapterCount = 0;

        // A count of 0 or 1 gives no offset, so the first load ends at referenceDate. Example:
        // with 10 pages and referenceDate on the 25th, mostRecentDate is the 15th and dateToLoad
        // is the 5th, both at the same time of day.
        if (pagerAdapter.getCount() != 1)
            pagerAdapterCount = pagerAdapter.getCount();

        Date mostRecentDate = new Date(referenceDate.getTime() - (pagerAdapterCount * 86400000L));

        // Ten days before the most recent date
        Date dateToLoad = new Date(mostRecentDate.getTime() - 864000000L);
        mActigraphyCallbacks.startLoader(getSupportLoaderManager(), user, dateToLoad, mostRecentDate, ActigraphyListRef.TimeInterval.THIRTY_MINUTES);
    }

    /**
     * Called only for week, month and year. Here start is the later bound and end the earlier one,
     * and they reach buildAggregateListRef in the order end, start. start is moved back by the
     * page count in whole periods and trimmed, and end lies ten periods before it.
     */
    private void loadAggregates(Date referenceDate) {
        loadPending = false;
        int pagerAdapterCount = 0;

        Date end = new Date();

        Date start = new Date(referenceDate.getTime());

        if (pagerAdapter.getCount() != 1)
            pagerAdapterCount = pagerAdapter.getCount();

        String periodString = "";
        switch (periodType) {
            case WEEK:
                // Step back one week per page
                start = new Date(start.getTime() - (pagerAdapterCount * 604800000L));

                // Trim to nearest "week"
                start = ActigraphyDataUtil.trimToWeek(start);

                end = ActigraphyDataUtil.toRangeStart(new Date(start.getTime() - 6048000000L));
                // Weeks and months are requested as daily values (ISO 8601 "P1D"), years as
                // monthly values ("P1M").
                periodString = "P1D";
                break;
            case MONTH:
                // Step back one month per page
                start = ActigraphyDataUtil.minusMonths(start, pagerAdapterCount);

                // Trim to nearest "month"
                start = ActigraphyDataUtil.trimToMonth(start);

                end = ActigraphyDataUtil.minusMonths(start, 10);
                periodString = "P1D";
                break;
            case YEAR:
                start = ActigraphyDataUtil.minusYears(start, pagerAdapterCount);

                // Trim to nearest "year"
                start = ActigraphyDataUtil.trimToYear(start);

                end = ActigraphyDataUtil.minusYears(start, 10);
                periodString = "P1M";
        }

        try {
            ArrayList<DataType> dataTypes = new ArrayList<>();
            dataTypes.add(BaseDataTypes.TYPE_STEPS_SUMMARY);
            dataTypes.add(BaseDataTypes.TYPE_BODY_MASS_SUMMARY);
            dataTypes.add(BaseDataTypes.TYPE_SLEEP_SUMMARY);
            dataTypes.add(BaseDataTypes.TYPE_SESSIONS_SUMMARY);
            dataTypes.add(BaseDataTypes.TYPE_DISTANCE_SUMMARY);
            dataTypes.add(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY);

            // The progress spinner shows before the request is built; if building it throws
            // UaException, the message is logged, no load starts and the spinner stays up.
            showSpinner();

            AggregateListRef aggregateListRef = EntityRefUtils.buildAggregateListRef(end, start, Period.parse(periodString), user, dataTypes);
            mAggregateCallbacks.load(getSupportLoaderManager(), aggregateListRef);

        } catch (UaException e) {
            UaLog.debug("Period was wrong.");
        }
    }

    /**
     * Jumps without animation, after pages have been inserted before the shown one. Example: on
     * position 4 with 10 pages added, moving to 14 keeps the same page in view.
     */
    final void scrollByOffset(int offset) {
        mViewPager.setCurrentItem(currentPosition + offset, false);
    }

    /** Scrolls the pager to the position given by the number of stored pages. */
    private void scrollToLatestPage() {
        // The stored page count is one past the last index, and ViewPager clamps it to the last
        // page; with no stored pages the pager does not move.
        int lastPosition = pagerAdapter.getPages().size();
        if (lastPosition > 0) {
            mViewPager.setCurrentItem(lastPosition, false);
        }
    }

    /**
     * Reads currentPosition to decide whether the next button shows, so the page listener assigns
     * it before calling this.
     */
    final void onPageSelected(int position) {
        pagerAdapter.getPageAt(position);
        if (currentPosition != (pagerAdapter.getCount() - 1)) {
            mDateNext.setVisibility(View.VISIBLE);
        } else {
            mDateNext.setVisibility(View.INVISIBLE);
        }
        updateDateText(position);
    }

    /**
     * Day labels come from the page itself. Week, month and year labels count back from today by
     * the page's distance from the last page. Example: in week mode with 10 pages, position 7 is 2
     * pages from the end, so weekDate is today minus 14 days and the label is that week's range.
     * When no page exists at the position, the label is left as it is.
     */
    private void updateDateText(int position) {
        ActigraphyTrackerAggregatePage page = pagerAdapter.getPageAt(position);

        if (page != null) {
            if (periodType == ActigraphyPeriod.DAY) {
                mDateText.setText(page.getDayLabel().toUpperCase());
            } else if (periodType == ActigraphyPeriod.WEEK) {

                Date weekDate = new Date(this.today.getTime() - (((pagerAdapter.getCount() - position - 1)) * 604800000L));

                Date start = ActigraphyDataUtil.weekStart(weekDate);
                Date actualEnd = ActigraphyDataUtil.weekEnd(weekDate);
                mDateText.setText(ActigraphyDataUtil.formatDateRange(start, actualEnd).toUpperCase());
            } else if (periodType == ActigraphyPeriod.MONTH) {

                Date start = ActigraphyDataUtil.minusMonths(this.today, pagerAdapter.getCount() - position - 1);
                mDateText.setText(monthFormat.format(start).toUpperCase());

            } else if (periodType == ActigraphyPeriod.YEAR) {

                Date start = ActigraphyDataUtil.minusYears(this.today, pagerAdapter.getCount() - position - 1);
                mDateText.setText(yearFormat.format(start));
            }
        }
    }

    /**
     * Creates a new {@link ActigraphyPageChangeListener} for the pager.
     */
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ActigraphyPageChangeListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        if (isCurrentUser) {
            getMenuInflater().inflate(R.menu.menu_actigraphy_tracker, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only connect_tracker is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.connect_tracker:
                ManageAppsDevicesActivity.launch(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The left spinner picks the primary metric (any but NONE, in the metrics' order).
     */
    static class LeftSpinnerItemListener implements AdapterView.OnItemSelectedListener {
        private final ActigraphyTrackerActivity activity;

        LeftSpinnerItemListener(ActigraphyTrackerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 maps to values()[1], so the left array may hold at most one entry fewer
            // than the metric values, or the last position runs out of bounds.
            activity.callbacksStateA = ActigraphyTrackerMetric.values()[position + 1];
            activity.pagerAdapter.setPrimaryMetric(activity.callbacksStateA);
            activity.setSpinnerSelection(position, true);
            activity.pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            activity.clearSpinnerSelection(true);
        }
    }

    /**
     * The right spinner picks the secondary metric, NONE first; its text is white while one is shown.
     */
    static class RightSpinnerItemListener implements AdapterView.OnItemSelectedListener {
        private final ActigraphyTrackerActivity activity;

        RightSpinnerItemListener(ActigraphyTrackerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position maps directly onto the metric values, so index 0 picks the first value.
            activity.callbacksStateB = ActigraphyTrackerMetric.values()[position];
            activity.pagerAdapter.setSecondaryMetric(activity.callbacksStateB);
            activity.setSpinnerSelection(position, false);
            activity.setRightSpinnerTextColor(activity.callbacksStateB != ActigraphyTrackerMetric.NONE);
            activity.pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            activity.clearSpinnerSelection(false);
        }
    }

    /**
     * Days arrive ten at a time, older ones in front: the first batch shows the latest day, a
     * later one keeps the page that was shown.
     */
    static class ActigraphyLoaderCallbacksImpl implements ActigraphyListener {
        private final ActigraphyTrackerActivity activity;

        ActigraphyLoaderCallbacksImpl(ActigraphyTrackerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActigraphyLoaded(EntityList<Actigraphy> actigraphy) {
            activity.hideSpinner();
            // The change in page count is the number of pages this batch added. Example: going
            // from 10 to 20 pages while index 3 is shown moves the pager to 13, unless
            // addActigraphyData asked for the newest page.
            int countBefore = activity.pagerAdapter.getPages().size();
            if (activity.pagerAdapter.addActigraphyData(actigraphy.getAll())) {
                activity.scrollToLatestPage();
            } else {
                activity.scrollByOffset(activity.pagerAdapter.getPages().size() - countBefore);
            }
        }

        @Override
        public void onError(Exception exception, GetActigraphyLoaderCallbacks callbacks) {
            activity.hideSpinner();
            // No retry starts, and loadPending stays lowered; the load runs again only when page 0
            // is selected again.
            activity.showToast(R.string.network_error_message);
        }
    }

    /**
     * Weeks, months or years arrive ten at a time, older ones in front: after a change of period
     * the latest shows, otherwise the page that was shown stays.
     */
    static class AggregateLoaderCallbacksImpl implements AggregateLoaderCallbacks {
        private final ActigraphyTrackerActivity activity;

        AggregateLoaderCallbacksImpl(ActigraphyTrackerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAggregatesLoaded(List<Aggregate> aggregates) {
            activity.hideSpinner();
            // Future periods are cut before the adapter sees the list; the count it returns is the
            // offset handed to scrollByOffset.
            activity.trimFuturePeriods(aggregates);
            int added = activity.pagerAdapter.loadAggregates(aggregates, activity.today);
            // The flag is lowered here, so only the first result after a period change jumps to
            // the newest page.
            if (activity.needsPeriodReload) {
                activity.needsPeriodReload = false;
                activity.scrollToLatestPage();
            } else {
                activity.scrollByOffset(added);
            }
        }

        @Override
        public void onAggregatesLoadError(Exception exception, AggregatesLoaderCallbacks callbacks) {
            activity.hideSpinner();
            activity.showToast(R.string.network_error_message);
        }
    }

    /**
     * A page shown updates the date bar; reaching the oldest page, or a period just chosen, loads
     * ten more periods before it.
     */
    static class ActigraphyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final ActigraphyTrackerActivity activity;

        ActigraphyPageChangeListener(ActigraphyTrackerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.currentPosition = position;
            activity.onPageSelected(position);
            // Both loads count back from today, using the current page count as the offset.
            if (activity.loadPending || position == 0) {
                if (activity.periodType == ActigraphyPeriod.DAY) {
                    activity.loadActigraphyData(activity.today);
                } else {
                    activity.loadAggregates(activity.today);
                }
            }
        }
    }
}
