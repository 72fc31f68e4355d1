/*
 * Feeds a ViewPager of actigraphy summary pages: one page per day in the daily view, or one per
 * week, month or year otherwise. The period set through setPeriod picks the list that
 * getCurrentPages, getCount and addPageToFront use. addActigraphyData prepends daily pages.
 * loadAggregates prepends ten empty period pages, and fillAggregatePages groups aggregate
 * summaries by calendar period and loads each group into the page at its computed offset.
 * instantiateItem inflates a page, fills its summary rows with changes against the page one index
 * lower, and binds either the daily bar graph or the non-daily bar and line graphs. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.ActigraphyPeriod;
import com.ua.telrovik.dashboard.activities.ActigraphyTrackerMetric;
import com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage;
import com.ua.telrovik.dashboard.views.ActigraphyTrackerStepSummaryItem;
import com.ua.telrovik.dashboard.views.ActigraphyTrackerSummaryItem;
import com.ua.telrovik.graph.Actigraphy.ActigraphyTrackerBarGraph;
import com.ua.telrovik.graph.Actigraphy.model.ActigraphyTrackerData;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.graph.model.GraphData;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphEmptyReason;
import com.ua.telrovik.graph.model.GraphLabelMode;
import com.ua.telrovik.graph.model.GraphLabelPosition;
import com.ua.telrovik.graph.model.GraphPoint;
import com.ua.telrovik.graph.view.BaseGraphView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.Convert;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateSummary;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import static com.ua.telrovik.dashboard.adapters.ActigraphyTrackerItem.*;

public class ActigraphyTrackerPagerAdapter extends PagerAdapter
{
    /**
     * Daily pages, filled by prependPages. getCurrentPages returns this list for DAY and for any
     * period that matches none of the other three lists. It starts out holding only
     * placeholderPage.
     */
    private List<ActigraphyTrackerAggregatePage> allPages;
    /**
     * Per-period page lists filled by loadAggregates. computePeriodOffset counts back from index
     * getCount() - 1, which stands for the period holding the reference date.
     */
    private List<ActigraphyTrackerAggregatePage> weekPages;
    private List<ActigraphyTrackerAggregatePage> monthPages;
    private List<ActigraphyTrackerAggregatePage> yearPages;

    /**
     * Selects the page list, graph axes and offset math. A null value makes the enum switches in
     * computePeriodOffset, configureGraphData and getSummaryTitle throw, so setPeriod must run
     * before aggregates load or non-daily pages are drawn.
     */
    private ActigraphyPeriod period;
    /**
     * Read only by getPeriodDate to date weekly and monthly pages that have no samples.
     * loadAggregates takes its own date argument instead.
     */
    private Date referenceDate;

    /**
     * Metrics for non-daily pages. The primary metric drives the bar graph and the first summary
     * row; the secondary metric drives the line graph and the second row.
     */
    private ActigraphyTrackerMetric primaryMetric;
    private ActigraphyTrackerMetric secondaryMetric;

    /**
     * Maps each summary item key to the view id it is looked up by in inflated layouts;
     * initViewIdMap fills it once.
     */
    private HashMap<ActigraphyTrackerItem, Integer> viewIdMap;
    /**
     * True until the first addActigraphyData call, which reports the value and then clears it.
     */
    private boolean firstLoad;
    /**
     * Empty page that keeps the daily list non-empty until data arrives. It is set to null on
     * removal, so it can only be removed once.
     */
    private ActigraphyTrackerAggregatePage placeholderPage;

    /**
     * relativeFormat keeps up to two decimals and integerFormat rounds to whole numbers; both are
     * used for differences. timeFormat renders bed and wake times such as 10:30PM.
     */
    private DecimalFormat relativeFormat;
    private DecimalFormat integerFormat;
    private SimpleDateFormat timeFormat;

    /**
     * Whether the daily steps row shows goal information at all; see bindStepSummary.
     */
    private boolean stepsEnabled;

    /**
     * Package-visible so the generated member injector can set it. It supplies the measurement
     * system and the step goal.
     */
    @Inject
    SharedPreferencesUtils mSharedPreference;

    public ActigraphyTrackerPagerAdapter(final boolean isStepGoalEnable)
    {
        // Injection runs first so mSharedPreference is set before any page binding reads it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        allPages = new ArrayList<ActigraphyTrackerAggregatePage>();
        weekPages = new ArrayList<ActigraphyTrackerAggregatePage>();
        monthPages = new ArrayList<ActigraphyTrackerAggregatePage>();
        yearPages = new ArrayList<ActigraphyTrackerAggregatePage>();

        viewIdMap = new HashMap<ActigraphyTrackerItem, Integer>();

        relativeFormat = new DecimalFormat("#.##");
        integerFormat = new DecimalFormat("0");
        timeFormat = new SimpleDateFormat("h:mma");

        primaryMetric = ActigraphyTrackerMetric.STEPS;
        secondaryMetric = ActigraphyTrackerMetric.NONE;

        stepsEnabled = isStepGoalEnable;

        // The daily list holds one page from the start; addActigraphyData removes it once a batch
        // with data arrives.
        placeholderPage = new ActigraphyTrackerAggregatePage();
        allPages.add(placeholderPage);
        firstLoad = true;

        initViewIdMap();
    }

    /**
     * Every key later read through viewIdMap.get must be put here; a missing key yields null, and
     * unboxing it for findViewById throws.
     */
    private void initViewIdMap()
    {
        viewIdMap.put(DAILY_BAR_GRAPH, R.id.actigraphy_tracker_bar_graph);
        viewIdMap.put(DAILY_ACTIVE_CALORIE_BURN, R.id.actigraphy_tracker_calories);
        viewIdMap.put(DAILY_SLEEP, R.id.actigraphy_tracker_sleep);
        viewIdMap.put(DAILY_BED_TIME, R.id.actigraphy_tracker_bed_time);
        viewIdMap.put(DAILY_WAKE_UP_TIME, R.id.actigraphy_tracker_wake_up_time);
        viewIdMap.put(DAILY_WEIGHT, R.id.actigraphy_tracker_weight);
        viewIdMap.put(DAILY_DISTANCE, R.id.actigraphy_tracker_distance);
        viewIdMap.put(DAILY_WORKOUTS, R.id.actigraphy_tracker_workouts);
        viewIdMap.put(DAILY_STEPS, R.id.actigraphy_tracker_steps);

        viewIdMap.put(TOTAL_STEPS, R.id.actigraphy_steps_total);
        viewIdMap.put(AVG_STEPS, R.id.actigraphy_steps_avg);

        viewIdMap.put(AVG_TOTAL_SLEEP_TIME, R.id.actigraphy_sleep_avg_total_sleep_time);

        viewIdMap.put(START_WEIGHT, R.id.actigraphy_start_weight);
        viewIdMap.put(END_WEIGHT, R.id.actigraphy_end_weight);
        viewIdMap.put(WEIGHT_DIFFERENCE, R.id.actigraphy_difference_weight);

        viewIdMap.put(TOTAL_CALORIE_BURN, R.id.actigraphy_calorie_total);
        viewIdMap.put(AVG_CALORIE_BURN, R.id.actigraphy_calorie_avg);

        viewIdMap.put(TOTAL_DISTANCE, R.id.actigraphy_distance_total);
        viewIdMap.put(AVG_DISTANCE, R.id.actigraphy_distance_avg);

        viewIdMap.put(TOTAL_WORKOUTS, R.id.actigraphy_workout_total);

        viewIdMap.put(NON_DAILY_BAR_GRAPH, R.id.actigraphy_tracker_non_daily_bar_graph);
        viewIdMap.put(NON_DAILY_LINE_GRAPH, R.id.actigraphy_tracker_non_daily_line_graph);
    }

    /**
     * Thin wrappers over LinearLayout child operations that instantiateItem uses to swap summary
     * rows.
     */
    public void addViewAt(final LinearLayout layout, final View view, final int position)
    {
        layout.addView(view, position);
    }

    public void removeAllChildViews(final LinearLayout layout)
    {
        layout.removeAllViews();
    }

    /**
     * Metric changes only affect pages instantiated afterwards, so existing pages redraw only
     * after notifyDataSetChanged.
     */
    public void setPrimaryMetric(final ActigraphyTrackerMetric metric) { primaryMetric = metric; }

    public void setSecondaryMetric(final ActigraphyTrackerMetric metric) { secondaryMetric = metric; }

    public void removeChildAt(final LinearLayout layout, final int position)
    {
        layout.removeViewAt(position);
    }

    /**
     * Changing the period changes the list that getCurrentPages, getCount and addPageToFront work
     * on.
     */
    public void setPeriod(final ActigraphyPeriod newPeriod)
    {
        period = newPeriod;
    }

    /**
     * Creates a page for each actigraphy entry and prepends them to the daily pages.
     *
     * @param actigraphyList The new list of actigraphy data to be added.
     * @return true if this was the initial page load, false otherwise.
     */
    public boolean addActigraphyData(final List<Actigraphy> actigraphyList)
    {
        // Pages are collected locally and prepended in one addAll, so the batch keeps its order.
        List<ActigraphyTrackerAggregatePage> pages = new ArrayList<ActigraphyTrackerAggregatePage>();
        for (Actigraphy actigraphy : actigraphyList)
        {
            // allPages does not grow inside this loop, so every entry sees the same size. A batch
            // is kept whole when fewer than 100 pages existed beforehand, and dropped whole
            // otherwise; for example, 99 pages plus a 30-entry batch gives 129.
            if(allPages.size() < 100)
            {
                ActigraphyTrackerAggregatePage newPage = new ActigraphyTrackerAggregatePage();
                newPage.bindActigraphy(actigraphy);
                pages.add(newPage);
            }
        }

        // Captured before firstLoad is cleared, so the caller learns this was the first call even
        // when that batch was empty.
        boolean runInitialPageTransition = firstLoad;
        // The placeholder is dropped by the first batch that has data, even if earlier batches
        // were empty.
        if (placeholderPage != null && ActigraphyDataUtil.hasData(actigraphyList))
        {
            allPages.remove(placeholderPage);
            placeholderPage = null;
        }
        firstLoad = false;

        // prependPages also calls notifyDataSetChanged, which rebuilds every page because of
        // POSITION_NONE.
        prependPages(pages);

        return runInitialPageTransition;
    }

    /**
     * Prepends ten empty pages to the current period's list, places each aggregate's summaries
     * into them and returns ten. In DAY no pages are added and nothing is filled.
     */
    public int loadAggregates(final List<Aggregate> aggregates, final Date referenceDate)
    {
        int visibleItems = 10;

        // -1 marks the daily period, which fillAggregatePages ignores.
        int calendarField = -1;
        if (period == ActigraphyPeriod.WEEK)
        {
            calendarField = Calendar.WEEK_OF_YEAR;
        }
        else if (period == ActigraphyPeriod.MONTH)
        {
            calendarField = Calendar.MONTH;
        }
        else if (period == ActigraphyPeriod.YEAR)
        {
            calendarField = Calendar.YEAR;
        }
        // Each call adds ten more pages at the front, and computePeriodOffset reads getCount().
        // After a second weekly call, for example, getCount() is 20 and the reference week maps to
        // index 19.
        for (int i = 0; i < visibleItems; i++)
        {
            addPageToFront(new ActigraphyTrackerAggregatePage());
        }

        // Runs after the pages exist, because getPageAt returns null for indices beyond the list
        // and such summaries would be dropped.
        for (int i = 0; i < aggregates.size(); i++)
        {
            fillAggregatePages(aggregates.get(i), calendarField, referenceDate);
        }

        notifyDataSetChanged();

        return visibleItems;
    }

    /**
     * Walks the summaries from the last index down to 0 and groups neighbours that share the same
     * calendarField value (week, month or year). Each group is loaded into the page for that
     * period. An empty periods list does nothing. A
     * calendarField of -1 (daily) does nothing.
     */
    public void fillAggregatePages(final Aggregate aggregate, int calendarField, final Date date)
    {
        // Returning here avoids reading index -1 below.
        if (aggregate.getPeriods().isEmpty())
        {
            return;
        }
        // endingIndex is the last summary of the group still being collected; a group closes where
        // the period value changes.
        int endingIndex = aggregate.getPeriods().size() - 1;
        Date lastAggregateDate = aggregate.getPeriods().get(endingIndex).getStartDatetime();

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(lastAggregateDate);

        // Example with MONTH and summaries from January, January and February at indices 0 to 2.
        // The walk starts in February and meets January at index 1, so index 2 goes to February's
        // page. After the loop, indices 0 and 1 go to January's page.
        if(calendarField > -1)
        {
            int currentPeriodIndex = currentCalendar.get(calendarField);
            List<AggregateSummary> summaries = aggregate.getPeriods();
            for (int groupEndingBucket = summaries.size() - 1; groupEndingBucket >= 0; groupEndingBucket--)
            {
                currentCalendar.setTime(ActigraphyDataUtil.normalizeDate(summaries.get(groupEndingBucket).getStartDatetime()));
                int nextPeriodIndex = currentCalendar.get(calendarField);

                // A change at groupEndingBucket closes the group running from groupEndingBucket +
                // 1 to endingIndex. Its page is located from that group's first summary.
                if (currentPeriodIndex != nextPeriodIndex)
                {
                    //Start a new slot
                    long totalPeriodOffset = computePeriodOffset(summaries.get(groupEndingBucket + 1).getStartDatetime(), date);
                    ActigraphyTrackerAggregatePage page = getPageAt((int) totalPeriodOffset);
                    // Passing groupEndingBucket makes applyAggregateSummaries start at
                    // groupEndingBucket + 1, the first summary of the closed group.
                    applyAggregateSummaries(aggregate, page, endingIndex, groupEndingBucket);

                    // The calendar now holds the summary that opens the next group, so its period
                    // becomes the value to match.
                    currentPeriodIndex = currentCalendar.get(calendarField);
                    endingIndex = groupEndingBucket;
                }
            }

            // The loop never closes the oldest group, so it is applied here; the -1 bound makes it
            // start at index 0.
            long totalPeriodOffset = computePeriodOffset(summaries.get(0).getStartDatetime(), date);
            ActigraphyTrackerAggregatePage page = getPageAt((int) totalPeriodOffset);
            applyAggregateSummaries(aggregate, page, endingIndex, -1);
        }
    }

    /**
     * Turns an aggregate's start time into a page index counted back from getCount() - 1. Any
     * period without a case leaves -1, which getPageAt maps to the last page.
     */
    private long computePeriodOffset(final Date aggregateStartTime, final Date date)
    {
        long totalPeriodOffset = -1;
        switch(period)
        {
            case WEEK:
                Date startOfWeek = ActigraphyDataUtil.getStartOfWeek(date);
                // In milliseconds, index = (start - startOfWeek + (count - 1) weeks) / one week.
                // With count 10 and a start exactly one week before the reference week, (-1 + 10 -
                // 1) weeks / one week gives 8; the reference week itself gives 9.
                totalPeriodOffset =
                        (aggregateStartTime.getTime() - startOfWeek.getTime() + getCount() * 604800000L - 604800000L) /
                        604800000L;
                break;
            case MONTH:
                Date startOfMonth = ActigraphyDataUtil.getStartOfMonth(date);
                // Counts back from the last page by the number of months ActigraphyDataUtil
                // measures between the aggregate start and the start of the reference month.
                totalPeriodOffset = getCount() - 1 - ActigraphyDataUtil.monthsBetween(aggregateStartTime, startOfMonth);
                break;
            case YEAR:
                Date startOfYear = ActigraphyDataUtil.getStartOfYear(date);
                // Same as the month case, counted in years.
                totalPeriodOffset = getCount() - 1 - ActigraphyDataUtil.yearsBetween(aggregateStartTime, startOfYear);
                break;
        }

        return totalPeriodOffset;
    }

    /**
     * Routes summaries i + 1 through endingIndex to the page loader for the aggregate's data type
     * id. A null page, which getPageAt returns for an offset past the list, loads nothing; so does
     * an unknown id.
     */
    private void applyAggregateSummaries(final Aggregate aggregate, ActigraphyTrackerAggregatePage page, int endingIndex, int i)
    {
        List<AggregateSummary> summaries = aggregate.getPeriods();
        if (page != null && summaries != null && summaries.size() > 0 && aggregate.getDataTypeRef() != null)
        {
            if ("steps_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadSteps(summaries, i + 1, endingIndex);
            }
            else if ("sleep_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadSleep(summaries, i + 1, endingIndex);
            }
            else if ("body_mass_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadWeight(summaries, i + 1, endingIndex);
            }
            else if ("sessions_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadWorkouts(summaries, i + 1, endingIndex);
            }
            else if ("distance_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadDistance(summaries, i + 1, endingIndex);
            }
            else if ("energy_expended_summary".equals(aggregate.getDataTypeRef().getId()))
            {
                page.loadCalories(summaries, i + 1, endingIndex);
            }
        }
    }

    /**
     * New pages go to index 0, pushing existing ones one index up. DAY or an unset period adds
     * nothing.
     */
    public void addPageToFront(final ActigraphyTrackerAggregatePage page)
    {
        if (period == ActigraphyPeriod.WEEK)
        {
            weekPages.add(0, page);
        }
        else if (period == ActigraphyPeriod.MONTH)
        {
            monthPages.add(0, page);
        }
        else if (period == ActigraphyPeriod.YEAR)
        {
            yearPages.add(0, page);
        }
    }

    public List<ActigraphyTrackerAggregatePage> getCurrentPages()
    {
        if (period == ActigraphyPeriod.WEEK)
        {
            return weekPages;
        }
        else if (period == ActigraphyPeriod.MONTH)
        {
            return monthPages;
        }
        else if (period == ActigraphyPeriod.YEAR)
        {
            return yearPages;
        }

        // DAY and a null period both fall through to the daily list.
        return allPages;
    }

    /**
     * Always targets allPages, whatever the current period, then asks the pager to rebuild.
     */
    public void prependPages(final List<ActigraphyTrackerAggregatePage> pages)
    {
        allPages.addAll(0, pages);
        notifyDataSetChanged();
    }

    /**
     * Builds one page view: it inflates the layout, picks the page model, fills the summary table,
     * binds the graphs and adds the view to the container. The returned view is also the key that
     * isViewFromObject compares against.
     */
    @Override
    public Object instantiateItem(final ViewGroup parent, final int position)
    {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View rootView = mInflater.inflate(R.layout.view_24x7_tracker_page, null);

        ActigraphyTrackerAggregatePage page;
        // Positions past the list get a fresh empty page, which covers getCount() reporting 1
        // while the current list is empty.
        if (getCurrentPages().size() > position)
        {
            page = getCurrentPages().get(position);
        }
        else
        {
            page = new ActigraphyTrackerAggregatePage();
        }

        View primaryMetricSummaryView = null;
        View secondaryMetricSummaryView = null;
        View workoutMetricSummaryView = null;

        LinearLayout tableView = (LinearLayout) rootView.findViewById(R.id.actigraphy_summary_items);
        if (period == ActigraphyPeriod.DAY)
        {
            // The daily layout replaces every row, so the table is emptied first and the row
            // checks below start from zero children.
            removeAllChildViews(tableView);
            primaryMetricSummaryView = mInflater.inflate(R.layout.actigraphy_daily_summary, null);
            bindDailySummary(page, primaryMetricSummaryView, position);
        }
        else
        {
            String summaryTitle = getSummaryTitle();
            if (primaryMetric != null)
            {
                primaryMetricSummaryView = mInflater.inflate(getSummaryLayoutId(primaryMetric), null);
                bindMetric(primaryMetric, page, primaryMetricSummaryView, position);
                setSummaryTitle(primaryMetric, primaryMetricSummaryView, summaryTitle);
                // The primary graph is set on the non-daily bar graph before any secondary graph,
                // which bindNonDailyGraphs then lines up against it.
                GraphData graphData = buildGraphData(primaryMetric, page, position);
                bindNonDailyBarGraph(rootView, graphData);
            }

            // A null secondary metric adds no row; NONE is filtered out by the layout check below.
            if (secondaryMetric != null)
            {
                int layoutId = getSummaryLayoutId(secondaryMetric);
                if (layoutId != -1)
                {
                    secondaryMetricSummaryView = mInflater.inflate(layoutId, null);
                    bindMetric(secondaryMetric, page, secondaryMetricSummaryView, position);
                    setSummaryTitle(secondaryMetric, secondaryMetricSummaryView, summaryTitle);
                    GraphData graphData = buildGraphData(secondaryMetric, page, position);
                    bindNonDailyGraphs(rootView, graphData);
                }
            }

            // Every non-daily page gets a workout row. Its title pattern receives the period
            // title, like the metric rows do.
            workoutMetricSummaryView = mInflater.inflate(R.layout.actigraphy_workout_summary, null);
            TextView textView = (TextView) workoutMetricSummaryView.findViewById(R.id.actigraphy_workout_title);
            textView.setText(String.format(String.valueOf(textView.getText()), summaryTitle).toUpperCase());
            bindMetric(ActigraphyTrackerMetric.WORKOUT, page, workoutMetricSummaryView, position);

        }
        // The layout's existing children at indices 0 and 1 are replaced by the primary and
        // secondary rows. In DAY the table was emptied, so only the additions happen.
        if (tableView.getChildCount() > 0)
        {
            removeChildAt(tableView, 0);
        }
        addViewAt(tableView, primaryMetricSummaryView, 0);

        // The child at index 1 is removed even when no secondary row follows, so that slot is
        // dropped.
        if (tableView.getChildCount() > 1)
        {
            removeChildAt(tableView, 1);
        }
        if (secondaryMetricSummaryView != null)
        {
            addViewAt(tableView, secondaryMetricSummaryView, 1);
        }

        if (workoutMetricSummaryView != null)
        {
            // Index -1 appends, so the workout row goes after all remaining children.
            addViewAt(tableView, workoutMetricSummaryView, -1);
        }

        // Only the daily view binds the daily bar graph; non-daily graphs were bound while the
        // metric rows were built.
        if (period == ActigraphyPeriod.DAY)
        {
            bindDailyBarGraph(rootView, page.getActigraphyWrapper());
        }
        parent.addView(rootView, 0);

        return rootView;
    }

    /**
     * Collects the metric's samples from the page together with a unit label and a color resource,
     * then shapes the axes through configureGraphData. Metrics without a case, such as WORKOUT or
     * NONE, return GraphData with no points and no axis settings.
     */
    private GraphData buildGraphData(final ActigraphyTrackerMetric metric, ActigraphyTrackerAggregatePage page, int position) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        String label = "";
        int color = -1;
        GraphData graphData = new GraphData();
        ArrayList<Pair<Double, Date>> pairs = null;

        switch (metric) {
            case STEPS:
                pairs = page.getStepsSamples();
                label = "steps";
                color = R.color.actigraphy_tracker_steps;
                break;
            case DISTANCE:
                pairs = page.getDistanceSamples();
                // Distance uses miles only for IMPERIAL and kilometres otherwise, while weight
                // below uses kilograms only for METRIC and pounds otherwise.
                label = (mSharedPreference.getMeasurementSystem() == MeasurementSystem.IMPERIAL)
                        ? context.getString(R.string.mile) : context.getString(R.string.kilometer);
                graphData.setLabelMode(GraphLabelMode.RELATIVE);
                color = R.color.actigraphy_tracker_distance;
                break;
            case SLEEP:
                pairs = page.getSleepSamples();
                label = context.getString(R.string.actigraphy_tracker_hour);
                color = R.color.actigraphy_tracker_sleep;
                break;
            case CALORIE_BURN:
                pairs = page.getCaloriesSamples();
                label = context.getString(R.string.kcalories);
                color = R.color.actigraphy_tracker_calorie;
                graphData.setLabelMode(GraphLabelMode.RELATIVE);
                break;
            case WEIGHT:
                pairs = page.getWeightSamples();
                label = (mSharedPreference.getMeasurementSystem() == MeasurementSystem.METRIC)
                        ? context.getString(R.string.metric_kilograms) : context.getString(R.string.imperial_pounds);
                graphData.setLabelMode(GraphLabelMode.RELATIVE);
                color = R.color.actigraphy_tracker_weight;
                break;
        }

        if (pairs != null) {
            ArrayList<GraphPoint> graphPoints = toGraphPoints(pairs);
            graphData.setPoints(graphPoints);
            graphData.setColor(color);
            configureGraphData(graphData, graphPoints, label, position);
        }
        return graphData;
    }

    /**
     * Sets the x axis for the period and the shared y axis. In WEEK and MONTH the start value
     * holds epoch milliseconds, since it comes from Date.getTime or from a point built that way.
     */
    private void configureGraphData(final GraphData graphData,
                                    final ArrayList<GraphPoint> graphPoints,
                                    final String label,
                                    final int position) {
        double startTimeSeconds;
        // An empty series still needs a start, so it takes the page's period date and is flagged
        // EMPTY with no y labels.
        if (graphPoints.size() > 0) {
            startTimeSeconds = graphPoints.get(0).getX();
        } else {
            startTimeSeconds = getPeriodDate(position).getTime();
            graphData.setEmptyReason(GraphEmptyReason.EMPTY);
            graphData.setYLabelPosition(GraphLabelPosition.NONE);
        }

        switch (period) {
            case WEEK:
                graphData.setXInterval(86400000L); // milliseconds per day
                graphData.setXCount(7);
                graphData.setXLabelFormat(new SimpleDateFormat("d"));
                graphData.setDataType(GraphDataType.WEEKLY);
                // Seven one-day slots. The start becomes getGraphWeekStart of the first sample's
                // date, and the week label is formatted from that start.
                startTimeSeconds = ActigraphyDataUtil.getGraphWeekStart(new Date((long) startTimeSeconds)).getTime();
                graphData.setWeekLabel(ActigraphyDataUtil.weekLabelFormat.format(Double.valueOf(startTimeSeconds)));
                break;
            case MONTH:
                graphData.setXInterval(86400000L); // milliseconds per day

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis((long) startTimeSeconds);
                // One slot per day of the start's month: a start in a 30-day month gives 30, and
                // February in a non-leap year gives 28.
                int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                graphData.setXCount(days);
                graphData.setXLabelFormat(new SimpleDateFormat("d"));
                graphData.setDataType(GraphDataType.MONTHLY);
                startTimeSeconds = ActigraphyDataUtil.getGraphMonthStart(new Date((long) startTimeSeconds)).getTime();
                break;
            case YEAR:
                graphData.setXCount(12);
                graphData.setDataType(GraphDataType.YEARLY);
                // Year points take their x from toYearOrderTime, so the start is fixed at 0 rather
                // than a date.
                startTimeSeconds = 0.0d;
                graphData.setLabelMode(GraphLabelMode.RELATIVE);
                break;
        }

        graphData.setStartTime(startTimeSeconds);
        // Five y labels and the unit label apply to every period.
        graphData.setYLabelCount(5);
        graphData.setUnitLabel(label);
    }

    /**
     * Gives the start of the period shown at a page index, counting back from the last page, which
     * holds referenceDate. With getCount() 10 and index 7, two weeks are subtracted before the
     * week start is taken. YEAR returns the epoch, matching the fixed 0 start, and DAY returns
     * null. referenceDate must be set for WEEK and MONTH.
     */
    private Date getPeriodDate(final int index) {
        Date startDate = null;
        if (period == ActigraphyPeriod.WEEK) {
            startDate = new Date(referenceDate.getTime() - (getCount() - index - 1) * 604800000L);
            startDate = ActigraphyDataUtil.getStartOfWeek(startDate);
        } else if (period == ActigraphyPeriod.MONTH) {
            startDate = ActigraphyDataUtil.minusMonths(referenceDate, (getCount() - index - 1));
        } else if (period == ActigraphyPeriod.YEAR) {
            startDate = new Date(0);
        }

        return startDate;
    }

    /**
     * Converts (value, date) samples to points. The x value is epoch milliseconds, except in YEAR,
     * where toYearOrderTime supplies it.
     */
    private ArrayList<GraphPoint> toGraphPoints(final ArrayList<Pair<Double, Date>> pairs) {
        ArrayList<GraphPoint> graphPoints = new ArrayList<GraphPoint>();
        for (Pair<Double, Date> pair : pairs) {
            double value = pair.first.doubleValue();
            Date time = pair.second;
            GraphPoint point;
            if (period == ActigraphyPeriod.YEAR) {
                point = new GraphPoint(ActigraphyDataUtil.toYearOrderTime(time), value);
            } else {
                point = new GraphPoint(time.getTime(), value);
            }
            graphPoints.add(point);
        }
        return graphPoints;
    }

    /**
     * Daily mode shows the legend and the daily bar graph with its border background, and hides
     * both non-daily graphs. Null data just skips setData.
     */
    private void bindDailyBarGraph(final View root, final ActigraphyTrackerData actigraphyData)
    {
        root.findViewById(R.id.actigraphy_tracker_daily_legend).setVisibility(View.VISIBLE);
        ActigraphyTrackerBarGraph barGraph = (ActigraphyTrackerBarGraph) root.findViewById(viewIdMap.get(DAILY_BAR_GRAPH));
        barGraph.setVisibility(View.VISIBLE);
        barGraph.setBackgroundResource(R.color.actigraphy_tracker_item_border);
        if (actigraphyData != null)
        {
            barGraph.setData(actigraphyData);
        }

        View barGraphNonDaily = root.findViewById(viewIdMap.get(NON_DAILY_BAR_GRAPH));
        View lineGraphNonDaily = root.findViewById(viewIdMap.get(NON_DAILY_LINE_GRAPH));
        barGraphNonDaily.setVisibility(View.GONE);
        lineGraphNonDaily.setVisibility(View.GONE);
    }

    /**
     * Primary-metric graph for weekly, monthly and yearly pages. It hides the daily graph and
     * legend and shows only the bar graph, with end padding from the graph_x_end_graph_padding
     * dimension.
     */
    private void bindNonDailyBarGraph(final View root, final GraphData graphData)
    {
        root.findViewById(R.id.actigraphy_tracker_daily_legend).setVisibility(View.GONE);
        ActigraphyTrackerBarGraph barGraph = (ActigraphyTrackerBarGraph) root.findViewById(viewIdMap.get(DAILY_BAR_GRAPH));
        barGraph.setVisibility(View.GONE);

        BaseGraphView barGraphNonDaily = (BaseGraphView) root.findViewById(viewIdMap.get(NON_DAILY_BAR_GRAPH));
        View lineGraphNonDaily = root.findViewById(viewIdMap.get(NON_DAILY_LINE_GRAPH));

        barGraphNonDaily.setVisibility(View.VISIBLE);
        barGraphNonDaily.setXEndGraphPadding(BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.graph_x_end_graph_padding));
        lineGraphNonDaily.setVisibility(View.GONE);
        barGraphNonDaily.setGraphData(graphData);
    }

    /**
     * Adds the secondary metric as a line graph over the bar graph that instantiateItem bound just
     * before.
     */
    private void bindNonDailyGraphs(final View root, final GraphData graphData)
    {

        root.findViewById(R.id.actigraphy_tracker_daily_legend).setVisibility(View.GONE);
        ActigraphyTrackerBarGraph barGraph = (ActigraphyTrackerBarGraph) root.findViewById(viewIdMap.get(DAILY_BAR_GRAPH));
        barGraph.setVisibility(View.GONE);

        BaseGraphView barGraphNonDaily = (BaseGraphView) root.findViewById(viewIdMap.get(NON_DAILY_BAR_GRAPH));
        BaseGraphView lineGraphNonDaily = (BaseGraphView) root.findViewById(viewIdMap.get(NON_DAILY_LINE_GRAPH));

        // Moves the line graph's y labels to the right, except for an empty series that has no
        // labels.
        if (graphData.getYLabelPosition() != GraphLabelPosition.NONE) {
            graphData.setYLabelPosition(GraphLabelPosition.RIGHT);
        }

        lineGraphNonDaily.setGraphData(graphData);

        // Each graph's end padding is set to the other graph's y label width; both widths are read
        // after both graphs hold their data.
        barGraphNonDaily.setXEndGraphPadding(lineGraphNonDaily.getYLabelWidth());
        lineGraphNonDaily.setXEndGraphPadding(barGraphNonDaily.getYLabelWidth());

        // When only one graph has y labels, the one whose label state is NONE is hidden. When both
        // or neither have labels, both stay visible.
        if (barGraphNonDaily.getYLabelState() == GraphLabelPosition.NONE && lineGraphNonDaily.getYLabelState() != GraphLabelPosition.NONE)
        {
            //Hide barGraphNonDaily
            barGraphNonDaily.setVisibility(View.GONE);
            lineGraphNonDaily.setVisibility(View.VISIBLE);
        }
        else if (barGraphNonDaily.getYLabelState() != GraphLabelPosition.NONE && lineGraphNonDaily.getYLabelState() == GraphLabelPosition.NONE)
        {
            //Hide lineGraphNonDaily
            barGraphNonDaily.setVisibility(View.VISIBLE);
            lineGraphNonDaily.setVisibility(View.GONE);
        }
        else
        {
            //Show both
            barGraphNonDaily.setVisibility(View.VISIBLE);
            lineGraphNonDaily.setVisibility(View.VISIBLE);
        }

        barGraphNonDaily.invalidate();
    }

    /**
     * Fills the layout's title text, used as a format pattern, with the period title and
     * upper-cases it; for example, a pattern "%s steps" with "Weekly" gives "WEEKLY STEPS".
     */
    private void setSummaryTitle(final ActigraphyTrackerMetric metric, final View summaryView, final String title)
    {
        TextView titleTextView = null;
        switch (metric) {
            case STEPS:
                titleTextView = (TextView) summaryView.findViewById(R.id.actigraphy_steps_title);
                break;
            case DISTANCE:
                titleTextView = (TextView) summaryView.findViewById(R.id.actigraphy_distance_title);
                break;
            case SLEEP:
                titleTextView = (TextView) summaryView.findViewById(R.id.actigraphy_sleep_title);
                break;
            case CALORIE_BURN:
                titleTextView = (TextView) summaryView.findViewById(R.id.actigraphy_calorie_title);
                break;
            case WEIGHT:
                titleTextView = (TextView) summaryView.findViewById(R.id.actigraphy_weight_title);
                break;
        }
        titleTextView.setText(String.format(String.valueOf(titleTextView.getText()), title).toUpperCase());
    }

    /**
     * Dispatches to the summary binder for the metric; any other value, such as NONE, binds
     * nothing.
     */
    private void bindMetric(final ActigraphyTrackerMetric metric,
                                   final ActigraphyTrackerAggregatePage page,
                                   final View metricSummaryView,
                                   final int position)
    {
        if (metric == ActigraphyTrackerMetric.STEPS)
        {
            bindStepsSummary(page, metricSummaryView, position);
        }
        else if (metric == ActigraphyTrackerMetric.SLEEP)
        {
            bindSleepSummary(page, metricSummaryView, position);
        }
        else if (metric == ActigraphyTrackerMetric.WEIGHT)
        {
            bindWeightSummary(page, metricSummaryView, position);
        }
        else if (metric == ActigraphyTrackerMetric.CALORIE_BURN)
        {
            bindCaloriesSummary(page, metricSummaryView, position);
        }
        else if (metric == ActigraphyTrackerMetric.DISTANCE)
        {
            bindDistanceSummary(page, metricSummaryView, position);
        }
        else if (metric == ActigraphyTrackerMetric.WORKOUT)
        {
            bindWorkoutSummary(page, metricSummaryView, position);
        }
    }

    /**
     * Each row shows the page's summary string. When a page exists one index lower and the row
     * text is not the "- -" placeholder, it also shows the signed change from that page; for
     * example, 8200 steps against 7000 gives "+1200".
     */
    private void bindStepsSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem totalSteps = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(TOTAL_STEPS));
        totalSteps.setCount(page.getSummaries().get(TOTAL_STEPS));
        if (position - 1 > -1 && !"- -".equals(totalSteps.getCountText()))
        {
            // The lower-index page comes from the current list, the same list that position
            // indexes.
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String totalStepsDifference = formatDifference(page.getTotalSteps() - previousPage.getTotalSteps(), integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) totalSteps.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(totalStepsDifference);
        }

        ActigraphyTrackerSummaryItem avgSteps = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(AVG_STEPS));
        avgSteps.setCount(page.getSummaries().get(AVG_STEPS));
        if (position - 1 > -1 && !"- -".equals(avgSteps.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String avgStepsDifference = formatDifference(page.getAverageSteps() - previousPage.getAverageSteps(), integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) avgSteps.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(avgStepsDifference);
        }
    }

    /**
     * The average sleep difference is passed to formatHoursMinutes without scaling.
     */
    private void bindSleepSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem avgTotalSleep = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(AVG_TOTAL_SLEEP_TIME));
        avgTotalSleep.setCountForTime(page.getSummaries().get(AVG_TOTAL_SLEEP_TIME));
        if (position - 1 > -1 && !"- -".equals(avgTotalSleep.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String totalSleepDifference = formatHoursMinutes(page.getAverageSleep() - previousPage.getAverageSleep()).toUpperCase();
            TextView differenceTextView = (TextView) avgTotalSleep.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(totalSleepDifference);
        }
    }

    /**
     * Weight rows show start, end and difference values with "- -" as the fallback. There is no
     * change against the lower-index page, and position is not read.
     */
    private void bindWeightSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem startWeight = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(START_WEIGHT));
        startWeight.setWeightOrDefault(page.getSummaries().get(START_WEIGHT), "- -");

        ActigraphyTrackerSummaryItem endWeight = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(END_WEIGHT));
        endWeight.setWeightOrDefault(page.getSummaries().get(END_WEIGHT), "- -");

        ActigraphyTrackerSummaryItem differenceWeight = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(WEIGHT_DIFFERENCE));
        differenceWeight.setWeight(page.getSummaries().get(WEIGHT_DIFFERENCE), "- -");
    }

    /**
     * Calorie rows follow the steps pattern, with changes rounded to whole numbers.
     */
    private void bindCaloriesSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem totalCalories = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(TOTAL_CALORIE_BURN));
        totalCalories.setCalories(page.getSummaries().get(TOTAL_CALORIE_BURN), "- -");
        if (position - 1 > -1 && !"- -".equals(totalCalories.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String totalCaloriesDifference = formatDifference(page.getTotalCalories() - previousPage.getTotalCalories(), integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) totalCalories.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(totalCaloriesDifference);
        }

        ActigraphyTrackerSummaryItem avgCalories = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(AVG_CALORIE_BURN));
        avgCalories.setCalories(page.getSummaries().get(AVG_CALORIE_BURN), "- -");
        if (position - 1 > -1 && !"- -".equals(avgCalories.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String avgCaloriesDifference = formatDifference(page.getAverageCalories() - previousPage.getAverageCalories(), integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) avgCalories.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(avgCaloriesDifference);
        }
    }

    /**
     * Distance changes use relativeFormat, which keeps up to two decimals; a difference of 1.2
     * shows "+1.2".
     */
    private void bindDistanceSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem totalDistance = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(TOTAL_DISTANCE));
        totalDistance.setDistance(page.getSummaries().get(TOTAL_DISTANCE), "- -");
        if (position - 1 > -1 && !"- -".equals(totalDistance.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String totalDistanceDifference = formatDifference(page.getTotalDistance() - previousPage.getTotalDistance(), relativeFormat).toUpperCase();
            TextView differenceTextView = (TextView) totalDistance.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(totalDistanceDifference);
        }

        ActigraphyTrackerSummaryItem avgDistance = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(AVG_DISTANCE));
        avgDistance.setDistance(page.getSummaries().get(AVG_DISTANCE), "- -");
        if (position - 1 > -1 && !"- -".equals(avgDistance.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String avgDistanceDifference = formatDifference(page.getAverageDistance() - previousPage.getAverageDistance(), relativeFormat).toUpperCase();
            TextView differenceTextView = (TextView) avgDistance.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(avgDistanceDifference);
        }
    }

    /**
     * Only a total workouts row exists. Its change uses relativeFormat, so whole counts print
     * without decimals, for example "+3".
     */
    private void bindWorkoutSummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem totalWorkouts = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(TOTAL_WORKOUTS));
        totalWorkouts.setCount(page.getSummaries().get(TOTAL_WORKOUTS));
        if (position - 1 > -1 && !"- -".equals(totalWorkouts.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String totalWorkoutsDifference = formatDifference(page.getTotalWorkouts() - previousPage.getTotalWorkouts(), relativeFormat).toUpperCase();
            TextView differenceTextView = (TextView) totalWorkouts.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(totalWorkoutsDifference);
        }
    }

    /**
     * Period word inserted into summary titles; any period without a case, such as DAY, gets an
     * empty string.
     */
    public String getSummaryTitle()
    {
        String title;
        switch (period)
        {
            case WEEK:
                title = BaseApplication.getInstance().getApplicationContext().getString(R.string.actigraphy_24x7_summary_weekly);
                break;
            case MONTH:
                title = BaseApplication.getInstance().getApplicationContext().getString(R.string.actigraphy_24x7_summary_monthly);
                break;
            case YEAR:
                title = BaseApplication.getInstance().getApplicationContext().getString(R.string.actigraphy_24x7_summary_yearly);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * Layout for each metric, or -1 for a metric without one; instantiateItem checks for -1 only
     * with the secondary metric.
     */
    private int getSummaryLayoutId(final ActigraphyTrackerMetric metric)
    {
        int layoutId;
        switch (metric)
        {
            case STEPS:
                layoutId = R.layout.actigraphy_steps_summary;
                break;
            case DISTANCE:
                layoutId = R.layout.actigraphy_distance_summary;
                break;
            case SLEEP:
                layoutId = R.layout.actigraphy_sleep_summary;
                break;
            case CALORIE_BURN:
                layoutId = R.layout.actigraphy_calories_summary;
                break;
            case WEIGHT:
                layoutId = R.layout.actigraphy_weight_summary;
                break;
            default:
                layoutId = -1;
        }
        return layoutId;
    }

    /**
     * Daily rows: steps, sleep, calories and distance show changes against the page one index
     * lower. Bed time, wake time, weight and workouts show values only.
     */
    private void bindDailySummary(final ActigraphyTrackerAggregatePage page, final View root, final int position)
    {
        ActigraphyTrackerSummaryItem steps = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_STEPS));
        steps.setCount(page.getSummaries().get(DAILY_STEPS));
        if (position - 1 > -1 && !"- -".equals(steps.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            String stepsDifference = formatDifference(page.getDailySteps() - previousPage.getDailySteps(), integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) steps.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(stepsDifference);
        }
        // The cast requires the DAILY_STEPS view in the daily layout to be the step summary
        // subclass.
        bindStepSummary((ActigraphyTrackerStepSummaryItem) steps);

        ActigraphyTrackerSummaryItem sleep = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_SLEEP));
        sleep.setCountForTime(page.getSummaries().get(DAILY_SLEEP));
        if (position - 1 > -1 && !"- -".equals(sleep.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            // Daily sleep values are treated as seconds: a difference of 5400 becomes 1.5 hours
            // and shows "+1:30".
            float sleepDifferenceHours = (page.getDailySleep() - previousPage.getDailySleep()) / 3600.f;
            String sleepDifference = formatHoursMinutes(sleepDifferenceHours).toUpperCase();
            TextView differenceTextView = (TextView) sleep.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(sleepDifference);
        }


        ActigraphyTrackerSummaryItem bedTime = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_BED_TIME));
        // Bed and wake times are stored as epoch-millisecond strings unless they hold the "- -"
        // placeholder, which is shown as it is. Any other non-numeric text makes parseLong throw.
        if (!page.getSummaries().get(DAILY_BED_TIME).equals("- -"))
        {
            Date time = new Date(Long.parseLong(page.getSummaries().get(DAILY_BED_TIME)));
            bedTime.setCountForClock(timeFormat.format(time));
        }
        else
        {
            bedTime.setCount(page.getSummaries().get(DAILY_BED_TIME));
        }

        ActigraphyTrackerSummaryItem wakeTime = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_WAKE_UP_TIME));
        if (!page.getSummaries().get(DAILY_WAKE_UP_TIME).equals("- -"))
        {
            Date time = new Date(Long.parseLong(page.getSummaries().get(DAILY_WAKE_UP_TIME)));
            wakeTime.setCountForClock(timeFormat.format(time));
        }
        else
        {
            wakeTime.setCount(page.getSummaries().get(DAILY_WAKE_UP_TIME));
        }

        ActigraphyTrackerSummaryItem weight = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_WEIGHT));
        weight.setWeightOrDefault(page.getSummaries().get(DAILY_WEIGHT), "- -");

        ActigraphyTrackerSummaryItem calorie = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_ACTIVE_CALORIE_BURN));
        calorie.setCalories(page.getSummaries().get(DAILY_ACTIVE_CALORIE_BURN), "- -");
        if (position - 1 > -1 && !"- -".equals(calorie.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            double calorieDifference = page.getDailyCalories() - previousPage.getDailyCalories();
            String calorieDifferenceFormatted = formatDifference(calorieDifference, integerFormat).toUpperCase();
            TextView differenceTextView = (TextView) calorie.findViewById(R.id.actigraphy_tracker_difference);
            differenceTextView.setText(calorieDifferenceFormatted);
        }

        ActigraphyTrackerSummaryItem distance = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_DISTANCE));
        distance.setDistance(page.getSummaries().get(DAILY_DISTANCE), "- -");
        if (position - 1 > -1 && !"- -".equals(distance.getCountText()))
        {
            ActigraphyTrackerAggregatePage previousPage = getCurrentPages().get(position - 1);
            // The difference in metres is converted to miles or kilometres to match the
            // measurement system; for example, 1500 m shows "+1.5" for metric.
            if(mSharedPreference.getMeasurementSystem() == MeasurementSystem.IMPERIAL)
            {
                double distanceDifference = page.getDailyDistance() - previousPage.getDailyDistance();
                distanceDifference = Convert.meterToMile(Double.valueOf(distanceDifference)).doubleValue();
                String distanceDifferenceFormatted = formatDifference(distanceDifference, relativeFormat).toUpperCase();
                TextView differenceTextView = (TextView) distance.findViewById(R.id.actigraphy_tracker_difference);
                differenceTextView.setText(distanceDifferenceFormatted);
            }
            else
            {
                double distanceDifference = page.getDailyDistance() - previousPage.getDailyDistance();
                distanceDifference = Convert.meterToKilometer(Double.valueOf(distanceDifference)).doubleValue();
                String distanceDifferenceFormatted = formatDifference(distanceDifference, relativeFormat).toUpperCase();
                TextView differenceTextView = (TextView) distance.findViewById(R.id.actigraphy_tracker_difference);
                differenceTextView.setText(distanceDifferenceFormatted);
            }

        }

        // Workouts show a count with no change.
        ActigraphyTrackerSummaryItem workouts = (ActigraphyTrackerSummaryItem) root.findViewById(viewIdMap.get(DAILY_WORKOUTS));
        workouts.setCount(page.getSummaries().get(DAILY_WORKOUTS));
    }

    /**
     * Shows the saved step goal, or a not-set state when the goal is -1. When steps are disabled
     * for this adapter, the goal is hidden.
     */
    private void bindStepSummary(final ActigraphyTrackerStepSummaryItem steps) {
        if (stepsEnabled) {
            int stepGoal = mSharedPreference.getStepsGoal();
            boolean showAsPrimaryMetric = stepGoal != -1;
            if (showAsPrimaryMetric) {
                steps.showGoal(stepGoal);
            } else {
                steps.showGoalNotSet();
            }
        } else {
            steps.hideGoal();
        }
    }

    /**
     * Removes the view that instantiateItem returned; views are not reused.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        View rootView = (View) object;
        container.removeView(rootView);
    }

    @Override
    public int getCount()
    {
        // At least 1, so the pager always has a page; with an empty list, instantiateItem supplies
        // a blank one.
        return Math.max(getCurrentPages().size(), 1);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Always reports POSITION_NONE, so notifyDataSetChanged destroys and re-instantiates every
        // page against the current lists and period.
        return POSITION_NONE;
    }

    public List<ActigraphyTrackerAggregatePage> getPages()
    {
        return getCurrentPages();
    }

    /**
     * Any negative index, including the -1 default from computePeriodOffset, maps to the last
     * page; an index at or beyond the size returns null.
     */
    public ActigraphyTrackerAggregatePage getPageAt(final int position)
    {
        int pos = position;

        if(pos < 0)
        {
            pos = getCurrentPages().size() - 1;
        }

        if(getCurrentPages().size() > pos)
        {
            return getCurrentPages().get(pos);
        }
        return null;
    }

    /**
     * Adds "+" only for positive values; negatives keep the formatter's minus, and zero prints
     * unsigned. For example, 1234.6 with integerFormat gives "+1235" and -0.25 with relativeFormat
     * gives "-0.25". A null formatter falls back to Double's own text, such as "+3.0".
     */
    public String formatDifference(final double value, final DecimalFormat formatter)
    {
        String s;
        if(formatter != null)
        {
            if(value > 0)
            {
                s = '+' + formatter.format(value);
            }
            else
            {
                s = formatter.format(value);
            }
        }
        else
        {
            if(value > 0)
            {
                s = '+' + String.valueOf(value);
            }
            else
            {
                s = String.valueOf(value);
            }
        }
        return s;
    }

    /**
     * Formats signed hours as hours:minutes, truncating toward zero: 1.5 gives "+1:30" and -1.5
     * gives "-1:30". -0.25 gives "-0:15", because ceil yields 0 and the "-0" default is kept.
     * Minutes are not zero-padded, so 1.05 gives "+1:3" and 0 gives "+0:0".
     */
    private String formatHoursMinutes(final double hours)
    {
        int wholeHours = 0;
        String hoursString = "-0";
        if (hours < 0)
        {
            wholeHours = (int) Math.ceil(hours);
            hoursString = wholeHours == 0?hoursString: String.valueOf(wholeHours);
        }
        else
        {
            wholeHours = (int) Math.floor(hours);
            hoursString = '+' + String.valueOf(wholeHours);
        }

        int minutes = (int) Math.abs((hours - wholeHours) * 60);
        return hoursString + ':' + minutes;
    }

    /**
     * Must be set before weekly or monthly pages without samples are drawn, since getPeriodDate
     * reads it.
     */
    public void setReferenceDate(final Date date)
    {
        this.referenceDate = date;
    }
}
