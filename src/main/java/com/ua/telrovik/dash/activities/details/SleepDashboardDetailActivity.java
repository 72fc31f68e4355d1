/*
 * Shows the sleep detail page for one date, built on the base detail activity's lifecycle hooks.
 * bindViews gives the resting heart rate and trends controllers the current user, attaches them to
 * their modules and finds the sleep score and daily sleep modules. A cursor loader fetches daily
 * sleep aggregates for the window ending at the page date and passes them to the score module.
 * Actigraphy, goal and data-source callbacks feed the daily sleep and score modules, and the most
 * recent goal sets the trends chart goal. onDateChanged opens either the sleep list or the sleep
 * log screen.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.activities.SleepGoalsActivity;
import com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController;
import com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.dashboard.DailySleepModule;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.RestingHeartRateDashboardModule;
import com.ua.telrovik.dash.modules.dashboard.SleepScoreModule;
import com.ua.telrovik.dash.util.DeviceTypeResolver;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.usergoalcache.MostRecentUserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.logworkout.activities.LogSleepListActivity;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class SleepDashboardDetailActivity extends BaseDashboardDetailActivity {

    /**
     * Created in initLoaders and reused by restartLoaders, which depends on it already being set.
     */
    private SleepAggregateCallbacks aggregateCallbacks;

    /**
     * Identifies the aggregate loader to the support loader manager; initLoader reuses an existing
     * loader with this id, while restartLoader replaces it.
     */
    private static final int LOADER_ID = 3;

    @Inject
    TimeDashboardDetailPageDataItem timePageDataItem;

    @Inject
    RestingHeartRateController restingHeartRateController;

    @Inject
    SleepTrendsController trendsController;

    @Inject
    UserManager userManager;

    // the number of days to query for
    public static final int RANGE_DAYS = 13;

    /** Start Sleep Dashboard Activity */
    public static void start(final Activity activity, final LocalDate start) {
        launchNewTask(activity, DashboardType.SLEEP, start);
    }

    private SleepScoreModule sleepScoreModule;
    private DailySleepModule dailySleepModule;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarColors(R.color.ua_sleep_blue_toolbar, R.color.white);

        // Starts the base class's most-recent-goal loader, filtered to the sleep_summary data
        // type.
        initMostRecentGoalLoader(MostRecentUserGoalLoaderCallbacks.createArguments("sleep_summary", null));
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        setTitle(getString(R.string.my_sleep_heading));
        setBackgroundDrawable(R.drawable.bkgd_sleep);

        // pageData is the base class's shared page model; pointing it at the injected item lets
        // onActigraphyLoaded and onDateChanged read and write the same object.
        pageData = timePageDataItem;
        pageData.setSubtitle(getString(R.string.hours_caps));

        RestingHeartRateDashboardModule restingModule =
                (RestingHeartRateDashboardModule) ButterKnife.findById(this, R.id.activity_detail_page_sleep_rhr_module);
        // Each date-paging controller gets the current user before it is attached to its module.
        restingHeartRateController.setUserRef(userManager.getCurrentUserRef());
        restingModule.setDatePagingController(restingHeartRateController);

        DatePagingModule trendsModule = (DatePagingModule) ButterKnife.findById(this, R.id.dashboard_detail_trends_module);
        trendsController.setUserRef(userManager.getCurrentUserRef());
        trendsModule.setDatePagingController(trendsController);

        sleepScoreModule = (SleepScoreModule) ButterKnife.findById(this, R.id.dashboard_detail_sleep_score_module);
        dailySleepModule = (DailySleepModule) ButterKnife.findById(this, R.id.dashboard_detail_daily_sleep_module);
        // The daily sleep module gets its own info listener and a reference to this activity,
        // because the generic daily module is hidden in setupDailyModule.
        dailySleepModule.setInfoListener(new SleepLearnMoreListener());
        dailySleepModule.passActivity(this);
    }

    @Override
    protected void setupDailyModule() {
        super.setupDailyModule();

        // Sleep data goes through the dedicated daily sleep module, so the base class's daily
        // module is hidden after its default setup.
        dailyModule.setVisibility(View.GONE);
    }

    @Override
    protected void setupPageContainer() {
        super.setupPageContainer();

        // Restyles the floating button with the sleep icon and a tint that matches the blue
        // toolbar.
        fabDetail.setImageResource(R.drawable.fab_sleep);
        fabDetail.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ua_sleep_blue_toolbar)));
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        aggregateCallbacks = new SleepAggregateCallbacks(this);

        // Both ends fall at midnight UTC. For a page date D the window runs from D minus 13 days
        // to D, so start and end differ by 13 × 86,400,000 = 1,123,200,000 ms, which is fourteen
        // daily start points with the P1D period.
        long start = date.minusDays(RANGE_DAYS).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        long end = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();

        Bundle args = aggregateCallbacks.createArguments(start, end, "P1D", "sleep_summary");

        // initLoader keeps any existing loader with this id, so querying a new window needs
        // restartLoaders.
        getSupportLoaderManager().initLoader(LOADER_ID, args, aggregateCallbacks);
    }

    @Override
    protected void restartLoaders() {
        super.restartLoaders();

        // Recomputes the same window for the current date and replaces the loader, so aggregates
        // from the previous date are not kept.
        long start = date.minusDays(RANGE_DAYS).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        long end = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();

        Bundle args = aggregateCallbacks.createArguments(start, end, "P1D", "sleep_summary");

        getSupportLoaderManager().restartLoader(LOADER_ID, args, aggregateCallbacks);
    }

    @Override
    protected void onActigraphyLoaded(@Nullable Actigraphy actigraphy, @Nullable Actigraphy previousDayActigraphy) {
        // Only the current day's actigraphy is used; this page ignores the previous day's.
        pageData.setActigraphy(actigraphy);
        dailySleepModule.updateData(date, actigraphy);

    }

    @Override
    protected void onUserGoalsLoaded(List<UserGoal> goals) {
        // Keeps only sleep_summary goals and pushes each one to the daily sleep module in list
        // order; an empty or unmatched list gives the score module an empty list.
        List<UserGoal> filteredGoals = new ArrayList<>();

        for (UserGoal goal : goals) {
            if ("sleep_summary".equals(goal.dataType)) {
                dailySleepModule.updateData(goal);
                filteredGoals.add(goal);
            }
        }

        // update sleep score module with the sleep goals.
        sleepScoreModule.updateGoals(filteredGoals);
    }

    @Override
    protected void onMostRecentGoalsLoaded(List<UserGoal> goals) {
        // Only the first goal is used, and with none loaded the trends chart falls back to the
        // default sleep goal.
        if (goals.isEmpty()) {
            trendsController.setGoal(UserGoalHelper.getDefaultSleepGoal());
        } else {
            trendsController.setGoal(goals.get(0).value.doubleValue());
        }
    }

    @Override
    protected void onDateChanged(LocalDate date) {
        // Records a log-button tap, then picks the screen. If the loaded actigraphy has at least
        // one sleep entry, the sleep list opens with a reveal from the floating button. If the
        // actigraphy, its metrics or its sleep list is missing or empty, the single sleep log
        // screen opens instead.
        BaseApplication.getInstance().trackEvent("tap_log_button_sleep_details");
        if (pageData.getActigraphy() != null &&
                pageData.getActigraphy().actigraphyMetrics != null &&
                pageData.getActigraphy().actigraphyMetrics.sleep != null &&
                pageData.getActigraphy().actigraphyMetrics.sleep.size() > 0) {
            LogSleepListActivity.launchWithReveal(this, fabDetail, date);
        } else {
            LogSleepActivity.start(this);
        }
    }

    @Override
    protected void onDataSourcesLoaded(@NonNull List<DataSource> sources) {
        super.onDataSourcesLoaded(sources);

        // Both modules get a badge for the device type resolved from the sources, each with its
        // own listener.
        dailySleepModule.showDeviceBadge(DeviceTypeResolver.resolve(sources), R.drawable.logo_band_red, new SleepOobeListener());
        sleepScoreModule.showDeviceBadge(DeviceTypeResolver.resolve(sources), R.drawable.logo_band_red, new SleepOobeListener());

    }

    @Override
    protected View.OnClickListener getDailyGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().trackEvent("tap_edit_goal_sleep_sleep_details");

                // Opens sleep goal editing for the page date and expects a result back.
                SleepGoalsActivity.startForResult(SleepDashboardDetailActivity.this, date);
            }
        };
    }

    private class SleepLearnMoreListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // launch info activity

            LearnMoreActivity.start(SleepDashboardDetailActivity.this,
                    getString(R.string.sleep_goal_description_title),
                    getString(R.string.learn_more_sleep_file_path),
                    R.drawable.icon_info_sleep);
        }
    }

    private class SleepOobeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both badges route here, so band setup always starts from the daily sleep module,
            // even when the score module's badge is tapped.
            dailySleepModule.startOOBE(UaDeviceType.UA_BAND);
        }
    }

    private class SleepAggregateCallbacks extends AggregateLoaderCallbacks {

        public SleepAggregateCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
            // Moves to the first row, then Cupboard converts the cursor's rows into Aggregate
            // objects.
            data.moveToFirst();

            final List<Aggregate> aggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(data).list(Aggregate.class);

            // A null list leaves the score module unchanged; otherwise the aggregates are sent
            // along with the page date the window was built around.
            if (aggregates != null) {
                sleepScoreModule.setSleepAggregates(aggregates, SleepDashboardDetailActivity.this.date);
            }
        }
    }

    @Override
    protected DashboardType getDashboardType() {
        return DashboardType.SLEEP;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.activity_detail_page_sleep;
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Sleep_Details";
    }

    @Override
    protected String getPageName() {
        return "tap_back_sleep_detail";
    }

    @Override
    protected String getSessionName() {
        return "change_day_view_sleep";
    }
}
