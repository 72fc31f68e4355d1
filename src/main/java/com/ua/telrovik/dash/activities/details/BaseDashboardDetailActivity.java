/*
 * Abstract base for the per-type dashboard detail screens. It reads a date from its launch intent
 * and shows a small wheel fragment. For that date it loads actigraphy and one-day user goals
 * through support loaders. Each load result goes to a subclass hook, and pageData is then pushed
 * into the daily module. A wheel date change or a steps-updated event restarts both loaders with
 * the current date. Every resume fetches the data source list. finish hands the selected date back
 * to the caller.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.fragments.DashboardWheelFragment;
import com.ua.telrovik.dash.fragments.SmallDashboardWheelFragment;
import com.ua.telrovik.dash.model.DashboardDetailPageDataItem;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.modules.dashboard.DailyModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.usergoalcache.MostRecentUserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.UserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.datasource.DataSourceStepsUpdatedEvent;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.internal.Period;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public abstract class BaseDashboardDetailActivity extends BaseAppCompatActivity
    implements DashboardWheelFragment.DateSelectionListener
{
    /**
     * Key under which finish returns the selected LocalDate to a caller that started this screen
     * with DETAIL_REQUEST_CODE.
     */
    public static final String SELECTED_DATE_EXTRA = "selected_date";
    public static final int WHEEL_PAGE_COUNT = 3;
    public static final int DETAIL_REQUEST_CODE = 54071;

    protected static final int PAGE_COUNT = 3;
    /**
     * Intent key for the start date as epoch millis; the launch methods write it and onCreate
     * reads it.
     */
    private static final String DATE_EXTRA = "date";

    private static final int ACTIGRAPHY_LOADER_ID = 1;
    private static final int USER_GOAL_LOADER_ID = 2;
    /**
     * Taken from the base class literal, not getClass(), so every subclass gets the same id.
     */
    private static final int MOST_RECENT_GOAL_LOADER_ID = BaseDashboardDetailActivity.class.getSimpleName().hashCode();

    /**
     * Kept as fields so restartLoaders can pass the same callback objects back to the
     * LoaderManager.
     */
    private ActigraphyCallbacks mActigraphyCallbacks;
    private UserGoalCallbacks mUserGoalCallbacks;

    @InjectView(R.id.activity_dashboard_detail_page_container)
    ViewGroup pageContainer;

    View wheelFragmentView;
    /**
     * Bound in bindViews; the loader callbacks call setData on it, so it must be set before any
     * loader delivers.
     */
    DailyModule dailyModule;

    @Inject
    DataSourceManager dataSourceManager;
    /**
     * One callback instance is reused for every fetch started in onResume.
     */
    private DataSourceListCallback dataSourceCallback = new DataSourceListCallback();

    /**
     * Subclass hooks are expected to fill this; each actigraphy or goal load then passes it to
     * dailyModule.setData.
     */
    protected DashboardDetailPageDataItem pageData;
    /**
     * Set in onCreate and changed only by onDateSelected; every loader argument bundle is built
     * from it.
     */
    protected LocalDate date;
    @InjectView(R.id.fab_detail)
    FloatingActionButton fabDetail;

    /**
     * Updates the date and reloads the data when changed from the wheel.
     *
     * @param date Currently selected date.
     */
    @Override
    public void onDateSelected(LocalDate date) {

        // Re-selecting the day already shown does nothing, so no reload and no page-view event
        // happen.
        if(!date.equals(this.date)) {

            this.date = date;
            restartLoaders();
            trackPageView(date);
        }
    }

    /**
     * Only the session name is tracked; the date argument is not used here.
     */
    protected void trackPageView(LocalDate date){
        BaseApplication.getAnalytics().trackPageView(getSessionName());
    }

    /**
     * Handler for {@link DataSourceStepsUpdatedEvent}; reloads the data for the current date.
     */
    @Subscribe
    public void onPriorityDataSourceStepsUpdated(DataSourceStepsUpdatedEvent event) {

        // Date is unchanged; loaders are restarted so the current day is re-read.
        restartLoaders();
    }

    /**
     * Launch the detail activity for the given dashboard type.
     *
     * @param callingActivity The activity that receives the result.
     * @param detailPage The dashboard type to show.
     */
    public static void launch(Activity callingActivity, final DashboardType detailPage, final LocalDate date) {

        Intent detailsActivity = new Intent(callingActivity, getActivityClass(detailPage));
        // toDate() gives local midnight, so new LocalDate(millis) in onCreate rebuilds the same
        // day in the same zone.
        detailsActivity.putExtra(DATE_EXTRA, date.toDate().getTime());  // Local Date as millis.
        // addFlags keeps any existing flags; CLEAR_TOP removes activities above an existing
        // instance of the target.
        detailsActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callingActivity.startActivityForResult(detailsActivity, DETAIL_REQUEST_CODE);
    }

    /**
     * Launches the detail activity in a new, cleared task.
     */
    protected static void launchNewTask(Activity callingActivity, final DashboardType detailPage, final LocalDate date) {

        Intent detailsActivity = new Intent(callingActivity, getActivityClass(detailPage));
        detailsActivity.putExtra(DATE_EXTRA, date.toDate().getTime());  // Local Date as millis.
        // setFlags replaces all flags, so the detail screen becomes the root of a fresh, cleared
        // task.
        detailsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callingActivity.startActivityForResult(detailsActivity, DETAIL_REQUEST_CODE);
    }

    /**
     * Each supported type maps to its concrete subclass; any other value is logged and raises
     * IllegalArgumentException, so a new DashboardType needs a case here before it can be
     * launched.
     */
    private static Class<?> getActivityClass(DashboardType detailType) {

        final Class<?> clazz;
        switch (detailType) {

            case STEPS:
                clazz = StepsDashboardDetailActivity.class;
                break;

            case NUTRITION:
                clazz = NutritionDashboardDetailActivity.class;
                break;

            case SLEEP:
                clazz = SleepDashboardDetailActivity.class;
                break;

            case WORKOUTS:
                clazz = WorkoutsDashboardDetailActivity.class;
                break;

            case WEIGHT:
                clazz = WeightDashboardDetailActivity.class;
                break;

            default:
                UaLog.error("A DashboardDetailActivity has not been set up for this DetailPage object: " + detailType);
                throw new IllegalArgumentException("A DashboardDetailActivity has not been set up for this DetailPage object: " + detailType);
        }

        return clazz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_high));

        // parse extra values
        long dateExtra = getIntent().getLongExtra(DATE_EXTRA, -1);
        // A missing extra yields -1, and any value of 0 or less falls back to today; for example,
        // an intent without the extra opens on new LocalDate().
        if (dateExtra > 0) {
            date = new LocalDate(dateExtra);
        } else {
            date = new LocalDate();
        }

        // Views are bound before initLoaders because load callbacks call dailyModule.setData; date
        // is set earlier because initLoaders builds its arguments from it.
        bindViews();
        // The fragment receives the raw extra, which is -1 when the intent had none.
        addVisibleFragment(SmallDashboardWheelFragment.newInstance(getDashboardType(), dateExtra),
                R.id.dashboard_detail_wheel_fragment);
        initLoaders();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume starts a new asynchronous fetch; the results arrive in dataSourceCallback.
        fetchDataSources();
    }

    @Override
    public void finish() {

        // Every call to finish reports RESULT_OK with the date currently shown, stored as a
        // serializable LocalDate.
        Intent result = new Intent();
        result.putExtra(SELECTED_DATE_EXTRA, date);
        setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseApplication.getAnalytics().trackPageView(getPageName());
    }


    /**
     * Used to pick the wheel fragment's type in onCreate.
     */
    protected abstract DashboardType getDashboardType();

    @Override
    public int getLayoutId() {

        return R.layout.activity_dashboard_detail_page;
    }

    @LayoutRes
    protected abstract int getDetailLayoutId();

    //////////////////////
    // Click Handlers
    //////////////////////

    @OnClick(R.id.fab_detail)
    public void onFabClicked() {
        // The button re-sends the current date to onDateChanged, which does nothing unless a
        // subclass overrides it.
        onDateChanged(date);
    }

    protected void onDateChanged(LocalDate date) {
        //implemented in child classes
    }

    protected int getPageCount() {
        return PAGE_COUNT;
    }

    /**
     * Attached to the daily goal container in setupDailyModule; the returned listener is set as
     * is.
     */
    protected abstract View.OnClickListener getDailyGoalClickListener();

    //////////////////////
    // Loader Management
    //////////////////////

    /**
     * Initialize loaders for the given page.
     */
    protected void initLoaders() {

        // initLoader reuses an existing loader with the same id and ignores the new arguments;
        // only restartLoaders applies a changed date.
        mActigraphyCallbacks = new ActigraphyCallbacks(this);
        Bundle args = ActigraphyLoaderCallbacks.createArguments(date, true);
        getSupportLoaderManager().initLoader(ACTIGRAPHY_LOADER_ID, args, mActigraphyCallbacks);

        mUserGoalCallbacks = new UserGoalCallbacks(this);
        // Goals are requested for a one-day period ending at the selected date.
        args = UserGoalLoaderCallbacks.createArguments(date, Period.ONE_DAY.toString(), true);
        getSupportLoaderManager().initLoader(USER_GOAL_LOADER_ID, args, mUserGoalCallbacks);
    }


    protected void initMostRecentGoalLoader(Bundle args){
        // A new callback object is created on each call; subclasses pair this with
        // destroyMostRecentGoalLoader.
        getSupportLoaderManager().initLoader(MOST_RECENT_GOAL_LOADER_ID, args, new MostRecentUserGoalCallbacks(this));
    }

    protected void destroyMostRecentGoalLoader() {
        getSupportLoaderManager().destroyLoader(MOST_RECENT_GOAL_LOADER_ID);
    }

    /**
     * Restarts the actigraphy and user goal loaders for the current date.
     */
    protected void restartLoaders() {

        Bundle args = ActigraphyLoaderCallbacks.createArguments(date, true);
        // restartLoader drops any loader with this id and starts one with the new date; it relies
        // on mActigraphyCallbacks having been set by initLoaders.
        getSupportLoaderManager().restartLoader(ACTIGRAPHY_LOADER_ID, args, mActigraphyCallbacks);

        // Created lazily so the goal loader can be restarted even if initLoaders did not set it.
        if (mUserGoalCallbacks == null) {
            mUserGoalCallbacks = new UserGoalCallbacks(this);
        }
        args = UserGoalLoaderCallbacks.createArguments(date, Period.ONE_DAY.toString(), true);
        getSupportLoaderManager().restartLoader(USER_GOAL_LOADER_ID, args, mUserGoalCallbacks);
    }


    private class ActigraphyCallbacks extends ActigraphyLoaderCallbacks {

        public ActigraphyCallbacks(Context context) {
            super(context);
        }

        /**
         * Picks the {@link com.ua.telrovik.data.actigraphycache.model.Actigraphy} entries
         * for the selected day and the day before from the cursor.
         *
         * @param loader
         *            The {@link Loader} that has finished.
         * @param data
         *            The {@link Cursor} with results populated.
         */
        public void handleActigraphy(Loader<Cursor> loader, Cursor data) {

            // Moves the cursor to its first row before Cupboard reads it into a list.
            data.moveToFirst();
            List<Actigraphy> actigraphyList = nl.qbusict.cupboard.CupboardFactory.cupboard()
                    .withCursor(data)
                    .list(Actigraphy.class);

            Actigraphy today = null, yesterday = null;
            // LocalDate.toString gives ISO yyyy-MM-dd, so rows match only if Actigraphy.date uses
            // the same text.
            String todayDate = date.toString(),
                   yesterdayDate = date.minusDays(1).toString();

            // A later row for the same day overwrites an earlier one; a day with no row stays
            // null.
            for(Actigraphy actigraphy: actigraphyList){
                if(actigraphy.date.equals(todayDate)){
                    today = actigraphy;
                } else if (actigraphy.date.equals(yesterdayDate)){
                    yesterday = actigraphy;
                }
            }

            // The hook runs before setData so the subclass can update pageData before the module
            // shows it.
            onActigraphyLoaded(today, yesterday);
            dailyModule.setData(pageData);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            handleActigraphy(loader, data);
        }
    }

    private class UserGoalCallbacks extends UserGoalLoaderCallbacks {

        public UserGoalCallbacks(Context context) {
            super(context);
        }

        /**
         * Loads the User's Goals for a particular point in time.
         *
         * @param loader
         *            The {@link Loader} that has finished.
         * @param data
         *            The {@link Cursor} with results populated.
         */
        public void handleUserGoals(Loader<Cursor> loader, Cursor data) {

            data.moveToFirst();
            List<UserGoal> userGoalList = nl.qbusict.cupboard.CupboardFactory.cupboard()
                                                 .withCursor(data)
                                                 .list(UserGoal.class);

            // The whole list goes to the subclass unfiltered; the module is refreshed afterwards,
            // as for actigraphy.
            onUserGoalsLoaded(userGoalList);
            dailyModule.setData(pageData);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            handleUserGoals(loader, data);
        }
    }


    private class MostRecentUserGoalCallbacks extends MostRecentUserGoalLoaderCallbacks {

        public MostRecentUserGoalCallbacks(Context context) {
            super(context);
        }

        public void handleMostRecentGoals(Loader<Cursor> loader, Cursor data) {

            data.moveToFirst();
            List<UserGoal> goals = nl.qbusict.cupboard.CupboardFactory.cupboard()
                    .withCursor(data)
                    .list(UserGoal.class);

            // Unlike the other two callbacks, this one does not refresh dailyModule.
            onMostRecentGoalsLoaded(goals);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            handleMostRecentGoals(loader, data);
        }
    }

    /**
     * This callback handles the user's goals @ a specific point of time.
     *
     * @param userGoals The valid set of goals.
     */
    protected abstract void onUserGoalsLoaded(List<UserGoal> userGoals);

    /**
     * Receives the rows from the most-recent-goal loader that subclasses start with
     * initMostRecentGoalLoader.
     */
    protected abstract void onMostRecentGoalsLoaded(List<UserGoal> userGoals);

    /**
     * This callback handles the loaded actigraphy; either entry may be null.
     *
     * @param todayActigraphy Actigraphy of the selected day.
     * @param yesterdayActigraphy Actigraphy of the day before.
     */
    protected abstract void onActigraphyLoaded(@Nullable Actigraphy todayActigraphy, @Nullable Actigraphy yesterdayActigraphy);


    //////////////////////
    // Datasources
    //////////////////////

    private void fetchDataSources(){

        // The list reference is built with a null href.
        LinkListRef<DataSource> dataSourcesListRef = new LinkListRef<DataSource>((String) null);
        dataSourceManager.fetchDataSourceList(dataSourcesListRef, dataSourceCallback);
    }

    protected class DataSourceListCallback implements FetchCallback {

        @Override
        public void onFetched(Resource resource, UaException exception) {

            // The resource is assumed to be an entity list of data sources.
            handleDataSources((EntityList<DataSource>) resource, exception);
        }

        public void handleDataSources(EntityList<DataSource> dataSources, UaException exception) {

            // The subclass hook runs only when there is no error and the list is non-null;
            // otherwise the failure is logged with the exception, which may be null.
            if (exception == null && dataSources.getAll() != null) {
                onDataSourcesLoaded(dataSources.getAll());
            } else {
                UaLog.error("Error in fetching list of data sources, unable to determine" +
                        " whether to show device badge or display healthbox promo", exception);
            }
        }
    }

    /**
     * No-op by default; it is called once per successful fetch.
     */
    protected void onDataSourcesLoaded(@NonNull List<DataSource> sources){
        // implemented in child classes
    }

    //////////////////////
    // Layout
    //////////////////////

    protected void bindViews() {

        // The subclass detail layout is inflated into the container and attached to it.
        pageContainer = (ViewGroup) ButterKnife.findById(this, R.id.activity_dashboard_detail_page_container);
        getLayoutInflater().inflate(getDetailLayoutId(), pageContainer, true);

        wheelFragmentView = ButterKnife.findById(this, R.id.dashboard_detail_wheel_fragment);
        dailyModule = (DailyModule) ButterKnife.findById(this, R.id.dashboard_detail_daily_module);

        // Missing required views fail fast with a RuntimeException naming the id; the wheel
        // container is checked before the daily module.
        if (wheelFragmentView   == null) {

            throw new RuntimeException("Modules layout requires a wheel fragment container: " +
                    "R.id.dashboard_detail_wheel_fragment");
        } else if (dailyModule == null) {

            throw new RuntimeException("Modules layout requires a daily module: " +
                    "R.id.dashboard_detail_daily_module");
        }

        // Runs only after both checks pass, so dailyModule is non-null here.
        setupDailyModule();
        setupPageContainer();
    }

    protected void setupDailyModule() {

        dailyModule.setComparisonLabel(getString(R.string.vs_yesterday));
        dailyModule.setGoalLabel(getString(R.string.goal_caps));

        // The layout must provide module_daily_goal_container, or setting the listener fails.
        final View dailyGoalContainer = ButterKnife.findById(this, R.id.module_daily_goal_container);
        dailyGoalContainer.setOnClickListener(getDailyGoalClickListener());
    }

    protected void setupPageContainer(){

        // Only the bottom padding is set, leaving room below the content; the other sides are
        // zero.
        pageContainer.setPadding(0, 0, 0,
                (int) getResources().getDimension(R.dimen.dashboard_detail_bottom_padding));
        fabDetail.setVisibility(View.VISIBLE);
        // Raises the button above its siblings so the inflated content does not cover it.
        fabDetail.bringToFront();
    }

    /**
     * Tracked when back is pressed.
     */
    protected abstract String getPageName();

    /**
     * Tracked by trackPageView on each date change.
     */
    protected abstract String getSessionName();
}
