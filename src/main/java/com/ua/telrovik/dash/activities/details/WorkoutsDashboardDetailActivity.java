/*
 * Shows the workouts dashboard detail screen for one date: a trends pager, a daily module that
 * swaps between workout-time and calories-burned submodules, a rest-day toggle and a card for the
 * day's latest workout. onCreate starts the rest-day cursor loader and a workout fetch, and every
 * page change restarts the loader and reloads workouts for the new date. A workout list feeds a
 * second request that loads the chosen workout and its activity story, with results delivered on
 * the main thread before any view is touched. selectedDataType, pageData and the two Actigraphy
 * fields are shared state that updateModules reads to pick the shown metric and submodule. Three
 * Subscriptions hold in-flight work and are cancelled on destroy, or when a newer request of the
 * same kind replaces them.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.RestDayState;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.util.DeviceTypeResolver;
import com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController;
import com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule;
import com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule;
import com.ua.telrovik.dash.modules.dashboard.DailyWorkoutDurationModule;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.LastWorkoutModule;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.data.FetchDataRetryCallback;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.restdaycache.RestDayCacheManager;
import com.ua.telrovik.data.restdaycache.RestDayLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.MostRecentUserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.EditWorkoutActivity;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.observables.CreateRestDayCallable;
import com.ua.telrovik.rx.sources.ActivityStoryFetcher;
import com.ua.telrovik.rx.sources.WorkoutListFetcher;
import com.ua.telrovik.rx.sources.WorkoutTimeSeriesOnSubscribe;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.telrovik.util.LocalDateUtils;
import com.ua.telrovik.util.WorkoutUtil;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.restday.RestDay;
import com.ua.zenvenix.restday.RestDayManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WorkoutsDashboardDetailActivity extends BaseDashboardDetailActivity {

    /**
     * Matched in onActivityResult to refetch workouts after the edit screen returns RESULT_OK.
     */
    private static final int EDIT_WORKOUT_REQUEST_CODE = 1001;

    /**
     * Derived from the class's simple-name hash plus one, so the id is the same on every run and
     * is shared by initLoader and restartLoader.
     */
    private static final int LOADER_ID = WorkoutsDashboardDetailActivity.class.getSimpleName().hashCode() + 1;
    /**
     * Returned by getPageCount, so the base pager shows four pages.
     */
    private static final int TREND_SIZE = 4;

    /**
     * Application context, used for the Toasts shown from rest-day callbacks that can arrive after
     * the user has paged to another date.
     */
    @ForApplication @Inject Context context;

    @Inject WorkoutManager workoutManager;
    @Inject ActivityStoryManager activityStoryManager;
    @Inject RestDayManager restDayManager;

    @Inject DailyRestDayModule restDayModule;
    @Inject TimeDashboardDetailPageDataItem timePageDataItem;
    @Inject CaloriesBurnedDashboardDetailPageDataItem caloriesBurnedPageDataItem;
    @Inject RestDayCacheManager restDayCacheManager;
    @Inject WorkoutsTrendsController trendsController;
    @Inject DailyCaloriesBurnedModule dailyCaloriesBurnedModule;
    @Inject DailyWorkoutDurationModule dailyWorkoutDurationModule;

    /**
     * Each subscription is unsubscribed and replaced when a newer request of its kind starts, so
     * only the latest result reaches the views.
     */
    private Subscription workoutsSubscription;
    private Subscription storySubscription;
    private Subscription restDaySubscription;

    private LastWorkoutModule lastWorkoutModule;

    private Workout lastWorkout;
    /**
     * Overwritten only when the list fetch calls onNext; onCompleted, the story callback and
     * filterSameDayWorkouts all read it.
     */
    private List<Workout> workouts;
    /**
     * Rest day for the shown date, set by the cursor loader and by the create and delete
     * subscribers; null means none is recorded, and unchecking the toggle only sends a delete
     * while it is set.
     */
    private RestDay restDay;

    /**
     * Captured when the rest toggle changes; each subscriber compares it with the current date so
     * results for a day the user has left do not update the toggle.
     */
    private Date toggleDate;
    /**
     * Last values passed to onActigraphyLoaded, kept so updateModules can rerun after a goal
     * change without new data.
     */
    private Actigraphy currentActigraphy;
    private Actigraphy comparisonActigraphy;

    /**
     * Created once in fetchDataSources and reused by every restartLoader call on page change.
     */
    private RestDayDataLoader restDayLoader;

    /**
     * Set true by the first loadSessionsSummary or loadEnergySummary call, so later goal loads do
     * not restart the most-recent-goal loader.
     */
    private boolean goalsLoaded = false;
    /**
     * Goal data type from the user's goals; "energy_expended_summary" selects the calories view,
     * and any other value, including null, selects the workout-time view.
     */
    private String selectedDataType;

    public static void launch(Activity activity, LocalDate date) {
        launchNewTask(activity, DashboardType.WORKOUTS, date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reloadData passes restDayLoader to restartLoader, so the loader callbacks must be
        // created first.
        fetchDataSources();

        reloadData(date);

        // lastWorkoutModule is only assigned in bindViews, so every lifecycle call forwarded to it
        // is guarded against null.
        if (lastWorkoutModule != null) {
            lastWorkoutModule.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (lastWorkoutModule != null) {
            lastWorkoutModule.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (lastWorkoutModule != null) {
            lastWorkoutModule.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (lastWorkoutModule != null) {
            lastWorkoutModule.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (lastWorkoutModule != null) {
            lastWorkoutModule.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending rest-day, workout and story requests are dropped so their callbacks do not touch
        // views after the activity is destroyed.
        if (restDaySubscription != null && !restDaySubscription.isUnsubscribed()) {
            restDaySubscription.unsubscribe();
        }

        if (workoutsSubscription != null && !workoutsSubscription.isUnsubscribed()) {
            workoutsSubscription.unsubscribe();
        }

        if (storySubscription != null && !storySubscription.isUnsubscribed()) {
            storySubscription.unsubscribe();
        }

        // Forwarded last, after every pending request has been cancelled.
        if (lastWorkoutModule != null) {
            lastWorkoutModule.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with code 3 carry a newUserGoal extra whose data type picks which summary to
        // load.
        switch (requestCode) {
            case EDIT_WORKOUT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The card is refetched for the current date so it shows the edited workout.
                    loadWorkouts(date);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // data is read without a null check, so a RESULT_OK for this code must come
                    // with an Intent.
                    UserGoal newUserGoal = data.getParcelableExtra("newUserGoal");
                    if (newUserGoal != null) {

                        // A summary loads only when trends currently show the other metric. For
                        // example, a new energy goal while trends show active time switches to
                        // energy, but a new energy goal while trends already show energy does
                        // nothing.
                        if (newUserGoal.dataType.equals(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY.getId())
                                && trendsController.isActiveTime()) {
                            loadEnergySummary();
                        } else if (newUserGoal.dataType.equals(BaseDataTypes.TYPE_SESSIONS_SUMMARY.getId())
                                && trendsController.isEnergyExpended()) {
                            loadSessionsSummary();
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        setTitle(getString(R.string.my_workouts_heading));
        setBackgroundDrawable(R.drawable.bkgd_fitness);
        setToolbarColors(R.color.ua_workouts_orange_toolbar, R.color.white);

        // Starts on the workout-time item; onUserGoalsLoaded may later switch pageData to the
        // calories item.
        pageData = timePageDataItem;
        pageData.setSubtitle(getString(R.string.hours_caps));

        this.lastWorkoutModule = (LastWorkoutModule) ButterKnife.findById(this, R.id.activity_dashboard_last_workout_module);
        this.lastWorkoutModule.setEditClickListener(new EditWorkoutClickListener());

        DatePagingModule datePagingModule = (DatePagingModule) ButterKnife.findById(this, R.id.dashboard_detail_trends_module);
        trendsController.setUserRef(userManager.getCurrentUserRef());
        datePagingModule.setDatePagingController(trendsController);

        // Each loadWorkouts call cancels any fetch still running, so repeated calls leave only the
        // latest one active.
        loadWorkouts(date);
    }
    @Override
    protected void setupDailyModule() {
        super.setupDailyModule();

        dailyModule.setTintColor(R.color.ua_workouts_orange);
        dailyModule.setDataTitle(getString(R.string.workouts_daily_module_title));

        // The calories submodule is added first; updateModules later swaps it with the duration
        // submodule depending on the goal type.
        dailyModule.addSubmodule(dailyCaloriesBurnedModule);
        dailyModule.setInfoListener(new LearnMoreClickListener());
        dailyModule.addSubmodule(restDayModule);
        // The listener creates or deletes rest days on the server and in the local cache.
        restDayModule.setRestCheckedListener(new RestDayToggleListener());
    }

    @Override
    protected void setupPageContainer() {
        super.setupPageContainer();

        fabDetail.setImageResource(R.drawable.fab_fitness);
        // Tinted with the toolbar orange so the floating button matches the toolbar.
        fabDetail.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.ua_workouts_orange_toolbar)));
    }

    @Override
    protected void trackPageView(LocalDate currentDate) {
        super.trackPageView(currentDate);

        // Every page change reloads rest-day and workout data for the newly shown date, in
        // addition to the base tracking.
        reloadData(currentDate);
    }

    /**
     * destroyLoader reads the date field, while loadWorkouts uses the date passed in.
     */
    private void reloadData(LocalDate date) {
        destroyLoader();

        loadWorkouts(date);
    }

    @Override
    protected void onActigraphyLoaded(@Nullable Actigraphy currentActigraphy,
                                      @Nullable Actigraphy comparisonActigraphy) {
        // Either value may be null; updateModules treats a null one as 0.
        this.currentActigraphy = currentActigraphy;
        this.comparisonActigraphy = comparisonActigraphy;
        pageData.setActigraphy(currentActigraphy);
        updateModules();
    }

    private void fetchDataSources() {
        restDayLoader = new RestDayDataLoader(this);
        Bundle args = RestDayDataLoader.createArguments(date);
        getSupportLoaderManager().initLoader(LOADER_ID, args, restDayLoader);
    }

    /**
     * restartLoader drops the previous load under LOADER_ID and starts a new one with arguments
     * built from the current date, so the cursor callback fires again.
     */
    private void destroyLoader() {
        Bundle args = RestDayDataLoader.createArguments(date);
        getSupportLoaderManager().restartLoader(LOADER_ID, args, restDayLoader);
    }

    /**
     * For energy, the page shows calories sums under a calories-unit subtitle and the daily module
     * gets the duration submodule. Otherwise it shows workout seconds under an hours subtitle and
     * gets the calories submodule. A null Actigraphy counts as 0, so missing comparison data gives
     * a previous value of 0.
     */
    private void updateModules() {
        if ("energy_expended_summary".equals(selectedDataType)) {
            int value = (currentActigraphy != null) ? currentActigraphy.getEnergyExpendedSum() : 0;
            int prevValue = (comparisonActigraphy != null) ? comparisonActigraphy.getEnergyExpendedSum() : 0;
            pageData.setSubtitle(getString(R.string.workouts_module_daily_calories_burned_units)
                            .toUpperCase());
            pageData.setValue(value);
            pageData.setPreviousValue(prevValue);
            // Removes calories and adds duration, then refreshes duration with the same data.
            swapSubmodule(dailyCaloriesBurnedModule, dailyWorkoutDurationModule);
            dailyWorkoutDurationModule.update(currentActigraphy, comparisonActigraphy, date);
        } else {
            int value = (currentActigraphy != null) ? currentActigraphy.getWorkoutTimeInSeconds() : 0;
            pageData.setValue(value);
            pageData.setSubtitle(getString(R.string.hours_caps));

            int prevValue = (comparisonActigraphy != null) ? comparisonActigraphy.getWorkoutTimeInSeconds() : 0;
            pageData.setPreviousValue(prevValue);
            swapSubmodule(dailyWorkoutDurationModule, dailyCaloriesBurnedModule);
            dailyCaloriesBurnedModule.update(currentActigraphy, comparisonActigraphy, date);
        }

        // Runs after the subtitle and values are set, so the module draws one consistent state.
        dailyModule.setData(pageData);
    }

    /**
     * Swaps only when the old submodule is present, so a repeated call with the same arguments
     * does nothing and never adds a duplicate.
     */
    private void swapSubmodule(BaseDashboardDailySubmodule oldSubmodule,
                               BaseDashboardDailySubmodule newSubmodule) {
        if (dailyModule.containsSubmodule(oldSubmodule)) {
            dailyModule.removeSubmodule(oldSubmodule);
            dailyModule.addSubmodule(newSubmodule);
        }
    }

    @Override
    protected void onUserGoalsLoaded(List<UserGoal> userGoals) {
        // The default sessions goal is applied first, so the page has a goal even when no goal in
        // the list matches either type.
        pageData.setGoalValue(UserGoalHelper.getDefaultSessionsGoal());

        // Goals are processed in list order, and each match overwrites pageData and
        // selectedDataType, so the last sessions or energy goal in the list decides the view.
        for (UserGoal goal : userGoals) {
            if ("sessions_summary".equals(goal.dataType)) {
                pageData = timePageDataItem;
                selectedDataType = goal.dataType;
                pageData.setGoalValue(goal.value);
                updateModules();
                // Only the first matching goal loads its summary; that call sets goalsLoaded, so
                // later goals and the fallback below skip loading.
                if(!goalsLoaded) {
                    loadSessionsSummary();
                }
            } else if ("energy_expended_summary".equals(goal.dataType)) {
                pageData = caloriesBurnedPageDataItem;
                selectedDataType = goal.dataType;
                pageData.setGoalValue(goal.value);
                updateModules();
                if(!goalsLoaded) {
                    loadEnergySummary();
                }
            }
        }
        // Fallback for when no goal matched: the sessions summary is loaded.
        if(!goalsLoaded) {
            loadSessionsSummary();
        }
    }

    /**
     * Trends use the first entry's value, or the default sessions goal when the list is empty.
     */
    @Override
    protected void onMostRecentGoalsLoaded(List<UserGoal> data) {
        if (data.isEmpty()) {
            trendsController.setGoal(UserGoalHelper.getDefaultSessionsGoal());
        } else {
            trendsController.setGoal(data.get(0).value);
        }
    }

    /**
     * Records the log-button analytics event and opens LogWorkoutActivity; the date argument is
     * not used.
     */
    @Override
    protected void onDateChanged(LocalDate date) {
        BaseApplication.getAnalytics()
                       .trackEvent("tap_log_button_fitness_details");
        LogWorkoutActivity.launch(this);
    }

    @Override
    protected int getPageCount() {
        return TREND_SIZE;
    }

    @Override
    protected void onDataSourcesLoaded(@NonNull List<DataSource> dataSources) {
        super.onDataSourcesLoaded(dataSources);

        // The last-workout card is always given no device badge. The daily module shows the band
        // badge only when a band is among the data sources, and tapping it calls startOOBE for the
        // band type.
        lastWorkoutModule.showDeviceBadge(false, 0, null);
        dailyModule.showDeviceBadge(DeviceTypeResolver.hasBand(dataSources),
                R.drawable.logo_band_red, new BandOobeClickListener());
    }

    @Override
    protected View.OnClickListener getDailyGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getAnalytics().trackEvent("tap_edit_goal_workouts_fitness_details");
                // Passes the current goal value and selectedDataType, which is still null if no
                // goal has matched yet.
                GoalSettingActivity.startWithGoalType(WorkoutsDashboardDetailActivity.this,
                        GoalType.WORKOUTS, pageData.getGoalValue(), selectedDataType);
            }
        };
    }

    @Override
    protected DashboardType getDashboardType() {
        return DashboardType.WORKOUTS;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.activity_detail_page_workouts;
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Fitness_Details";
    }

    @Override
    protected String getPageName() {
        return "tap_back_fitness_detail";
    }

    @Override
    protected String getSessionName() {
        return "change_day_view_fitness";
    }

    /**
     * Switches trends to active time and reruns the most-recent-goal loader with sessions
     * arguments, whose result reaches onMostRecentGoalsLoaded.
     */
    private void loadSessionsSummary() {
        destroyMostRecentGoalLoader();
        trendsController.showActiveTime();
        initMostRecentGoalLoader(MostRecentUserGoalLoaderCallbacks
                .createArguments("sessions_summary", null));
        goalsLoaded = true;
    }

    /**
     * Same as loadSessionsSummary, but for the energy metric and the energy goal type.
     */
    private void loadEnergySummary() {
        destroyMostRecentGoalLoader();
        trendsController.showEnergy();
        initMostRecentGoalLoader(MostRecentUserGoalLoaderCallbacks
                .createArguments("energy_expended_summary", null));
        goalsLoaded = true;
    }

    /**
     * Picks one of four event names: today or past by comparing the date field with
     * LocalDate.now(), and loaded or empty by the flag.
     */
    private void trackLastWorkoutLoad(boolean successfulLoad) {
        if (date.equals(LocalDate.now())) {
            trackEvent(successfulLoad
                    ? "last_workout_load_today"
                    : "last_workout_load_today_empty");
        } else {
            trackEvent(successfulLoad
                    ? "last_workout_load_past"
                    : "last_workout_load_past_empty");
        }

    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. onNext stores the list, and
     * onCompleted picks the first workout for which isWorkoutAZombie is false and loads its story,
     * or hides the card when none qualifies. An error shows an error state whose retry reruns this
     * method.
     */
    private void loadWorkouts(LocalDate date) {
        lastWorkoutModule.showLoadingState(true);
        // Cancelling first keeps a slower earlier fetch for another date from overwriting
        // workouts.
        if (workoutsSubscription != null && !workoutsSubscription.isUnsubscribed()) {
            workoutsSubscription.unsubscribe();
        }

        workoutsSubscription = Observable.create(new WorkoutListFetcher(date, workoutManager, userManager))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Observer() {
                                   @Override public void onCompleted() {
                                       // A null or empty list hides the card.
                                       if (workouts != null && !workouts.isEmpty()) {
                                           boolean found = false;
                                           for(int i = 0; i < workouts.size(); i++) {
                                               if (!WorkoutUtil.isWorkoutAZombie(workouts.get(i))) {
                                                   WorkoutRef workoutRef;
                                                   // Two workouts with the same creation time form a pair;
                                                   // prefer the verified one
                                                   if(workouts.size() >= i + 2 && workouts.get(i).getCreatedTime().getTime() == workouts.get(i + 1).getCreatedTime()
                                                           .getTime()) {
                                                       if(workouts.get(i).isVerified()) {
                                                           workoutRef = (WorkoutRef) workouts.get(i).getRef();
                                                       } else {
                                                           workoutRef = (WorkoutRef) workouts.get(i + 1).getRef();
                                                       }
                                                   } else {
                                                       workoutRef = (WorkoutRef) workouts.get(i).getRef();
                                                   }
                                                   loadWorkoutStory(workoutRef);
                                                   found = true;
                                                   // Only the first qualifying workout is loaded.
                                                   break;
                                               }
                                           }
                                           if (!found) {
                                               lastWorkoutModule.setVisibility(View.GONE);
                                           }

                                       } else {
                                           lastWorkoutModule.setVisibility(View.GONE);
                                       }
                                   }

                                   @Override public void onError(Throwable e) {
                                       UaLog.error("Error in fetching WorkoutActivityStory", e);
                                       lastWorkoutModule.showLoadingState(false);
                                       lastWorkoutModule.showErrorEmptyState(new RetryListener());
                                   }

                                   @Override public void onNext(Object o) {
                                       // Only the last emitted list is kept; onCompleted and the
                                       // story callback read it.
                                       workouts = (List<Workout>)o;
                                   }
                               });

    }

    /**
     * Retries the list fetch for whatever date is current at tap time.
     */
    public class RetryListener implements FetchDataRetryCallback {

        @Override
        public void onRetry() {
            loadWorkouts(date);
        }
    }

    /**
     * Cancels any earlier story request, then on the io scheduler emits the workout from
     * WorkoutTimeSeriesOnSubscribe and pairs it with its activity story. A failed story fetch is
     * logged and leaves the story null, so the card still shows the workout. A failed workout
     * fetch goes to onError and shows the retry state.
     */
    private void loadWorkoutStory(WorkoutRef workoutRef) {
        if (storySubscription != null && !storySubscription.isUnsubscribed()) {
            storySubscription.unsubscribe();
        }

        storySubscription = Observable.create(new WorkoutTimeSeriesOnSubscribe(workoutRef, workoutManager))
                .flatMap(new Func1<Object, Observable<Pair<Workout, ActivityStory>>>() {
                    @Override
                    public Observable<Pair<Workout, ActivityStory>> call(Object o) {
                        final Workout workout = (Workout) o;
                        ActivityStory activityStory = null;
                        try {
                            // Runs synchronously inside flatMap, which receives items on the io
                            // thread chosen by subscribeOn.
                            activityStory = new ActivityStoryFetcher(workout, activityStoryManager).fetch();
                        } catch (Exception e) {
                            UaLog.error("Error fetching activityStory", e);
                        }
                        Pair<Workout, ActivityStory> pair = new Pair<>(workout, activityStory);
                        return Observable.just(pair);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        UaLog.error("Error in fetching WorkoutActivityStory", e);
                        lastWorkoutModule.showLoadingState(false);
                        lastWorkoutModule.showErrorEmptyState(new RetryListener());
                    }

                    @Override public void onNext(Object o) {
                        Pair<Workout, ActivityStory> pair = (Pair<Workout, ActivityStory>)o;
                        // A null pair or a null workout counts as an empty load: it is tracked as
                        // empty and the card is hidden.
                        if (pair != null) {
                            lastWorkout = pair.first;
                            lastWorkoutModule.setVisibility(View.VISIBLE);
                            ActivityStory story = pair.second;
                            if (lastWorkout != null) {
                                trackLastWorkoutLoad(true);
                                // filterSameDayWorkouts measures the day from the list's first
                                // item, not from the chosen workout.
                                lastWorkoutModule.updateData(lastWorkout, filterSameDayWorkouts(workouts), story, date);
                            } else {
                                trackLastWorkoutLoad(false);
                                lastWorkoutModule.setVisibility(View.GONE);
                            }
                        } else {
                            trackLastWorkoutLoad(false);
                            lastWorkoutModule.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Returns the workouts after the first that share its calendar day, but only when that day
     * equals the shown date and the list has more than one item; otherwise it returns null. For
     * example, the days shown, shown, previous give a one-item list holding the second workout,
     * and shown, previous gives an empty list. The list must not be empty, since item 0 is read
     * first.
     */
    private List<Workout> filterSameDayWorkouts(List<Workout> workouts){
        LocalDate firstWorkoutDate = new LocalDate(workouts.get(0).getCreatedTime());
        if(firstWorkoutDate.equals(date) && workouts.size() > 1) {
            List<Workout> otherWorkoutsToday = new ArrayList<>();
            Workout workout;
            for (int i = 1; i < workouts.size(); i++) {
                workout = workouts.get(i);
                if (firstWorkoutDate.equals(new LocalDate(workout.getCreatedTime()))) {
                    otherWorkoutsToday.add(workout);
                }
            }
            return otherWorkoutsToday;
        }
        return null;
    }

    private void trackRestDayToggle(RestDayState restState) {
        BaseApplication.getAnalytics()
                       .trackEventWithAttributes("toggle_log_rest",
                               AnalyticsManager.buildAttributes("label", restState.getLabel()));
    }

    /**
     * Edits the story currently held by the card; the result returns under
     * EDIT_WORKOUT_REQUEST_CODE.
     */
    private class EditWorkoutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BaseApplication.getAnalytics().trackEvent("edit_workout");
            Intent editWorkout = EditWorkoutActivity.createIntent(WorkoutsDashboardDetailActivity.this, lastWorkoutModule.getActivityStory());
            startActivityForResult(editWorkout, EDIT_WORKOUT_REQUEST_CODE);
        }
    }

    /**
     * Checking creates a rest day and unchecking deletes the known one. Either way the work runs
     * on the io scheduler, the cache is updated in doOnNext on that thread, and the result is
     * reported on the main thread. The toggle is disabled while a request runs and re-enabled by
     * its subscriber. Unchecking with no restDay known does nothing.
     */
    private class RestDayToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            // save current date in case it changes while processing
            toggleDate = date.toDate();

            if (isChecked) {
                restDayModule.setRestEnabled(false);

                // Unsubscribing the earlier request means its subscriber is never called, so the
                // toggle state follows only the newest request.
                if (restDaySubscription != null) {
                    restDaySubscription.unsubscribe();
                }

                // The rest day is created for the shown date in the SDK's date type; the cache
                // step sits before observeOn, so it runs off the main thread.
                restDaySubscription = Observable
                        .fromCallable(new CreateRestDayCallable(LocalDateUtils.convertToSDK(date)))
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<RestDay>() {
                            @Override public void call(RestDay restDay1) {
                                addRestDayToCache(restDay1);
                            }

                            private void addRestDayToCache(RestDay restDay1) {
                                restDayCacheManager.addRestDay(restDay1);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CreateRestDaySubscriber());
            } else if (restDay != null) {
                // The toggle is disabled during the delete too, so the user cannot toggle again
                // mid-request.
                restDayModule.setRestEnabled(false);

                if (restDaySubscription != null) {
                    restDaySubscription.unsubscribe();
                }

                restDaySubscription = Observable
                        .fromCallable(new DeleteRestDayCallable(restDay, restDayManager))
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<RestDay>() {
                            @Override public void call(RestDay restDay1) {
                                removeRestDayFromCache(restDay1);
                            }

                            private void removeRestDayFromCache(RestDay restDay1) {
                                restDayCacheManager.deleteRestDay(LocalDateUtils.convertFromSDK(restDay1.getDate()));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteRestDaySubscriber());
            }
        }

        /**
         * On success, stores the new rest day and re-enables the toggle; on error, unchecks and
         * re-enables it. These view updates are skipped once the date has changed, but the error
         * Toast and log always run.
         */
        private class CreateRestDaySubscriber extends Subscriber {

            @Override public void onCompleted() {
                // ensure we are still on the same date
                if (toggleDate.equals(date.toDate())) {
                    restDayModule.setRestEnabled(true);
                    trackRestDayToggle(RestDayState.ON);
                }
            }

            @Override public void onError(Throwable e) {
                // ensure we are still on the same date
                if (toggleDate.equals(date.toDate())) {
                    restDayModule.setRestChecked(false);
                    restDayModule.setRestEnabled(true);
                }
                Toast.makeText(context, R.string.your_changes_could_not_be_saved_msg, Toast.LENGTH_SHORT).show();
                UaLog.error("Failed to create a Rest Day.", e);
            }

            @Override public void onNext(Object o) {
                storeRestDay((RestDay)o);
            }

            private void storeRestDay(RestDay restDay1) {
                // ensure we are still on the same date
                if (toggleDate.equals(date.toDate())) {
                    restDay = restDay1;
                }
            }
        }

        /**
         * Success clears restDay and re-enables the toggle; failure re-checks and re-enables it.
         * Unlike the create path, the failure Toast and log are skipped when the date has changed.
         */
        private class DeleteRestDaySubscriber extends Subscriber {

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                // ensure we are still on the same date
                if (toggleDate.equals(date.toDate())) {
                    restDayModule.setRestEnabled(true);
                    restDayModule.setRestChecked(true);
                    UaLog.error("Failed to delete rest day with id: " + restDay.getRef().getId(), e);
                    Toast.makeText(context, R.string.your_changes_could_not_be_saved_msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onNext(Object o) {
                onRestDayDeleted((RestDay)o);
            }

            private void onRestDayDeleted(RestDay restDay) {
                // ensure we are still on the same date
                if (toggleDate.equals(date.toDate())) {
                    restDayModule.setRestEnabled(true);
                    trackRestDayToggle(RestDayState.OFF);
                    WorkoutsDashboardDetailActivity.this.restDay = null;
                }
            }
        }
    }

    /**
     * Being static, it holds no reference to the activity. It deletes through the manager on the
     * calling thread and returns the same rest day; an exception from the manager reaches the
     * subscriber's onError.
     */
    private static class DeleteRestDayCallable implements Callable {
        private RestDay deleteRestDay;
        private RestDayManager restDayManager;

        public DeleteRestDayCallable(RestDay restDay, RestDayManager restDayManager) {
            super();
            this.deleteRestDay = restDay;
            this.restDayManager = restDayManager;
        }

        @Override public Object call() throws Exception {
            return deleteRestDay();
        }

        private RestDay deleteRestDay() throws Exception {
            restDayManager.deleteRestDay(deleteRestDay.getRef());
            return deleteRestDay;
        }
    }

    private class BandOobeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dailyModule.startOOBE(UaDeviceType.UA_BAND);
        }
    }

    @SuppressWarnings("unused")
    private class HrmOobeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dailyModule.startOOBE(UaDeviceType.UA_HRM);
        }
    }

    /**
     * Receives the cached rest-day cursor for the current date. The first row of a non-empty
     * cursor is read with Cupboard into the cache model and converted to an SDK RestDay; an empty
     * cursor clears restDay.
     */
    private class RestDayDataLoader extends RestDayLoaderCallbacks {

        public RestDayDataLoader(Context c) {
            super(c);
        }

        @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            showRestDayData(loader, data);
        }

        public void showRestDayData(Loader<Cursor> loader, Cursor data) {
            com.ua.telrovik.data.restdaycache.model.RestDay cachedRestDay;
            // The result of moveToFirst is ignored; the count check below decides whether a row is
            // read.
            data.moveToFirst();
            if (data.getCount() > 0) {
                cachedRestDay = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(data).get(com.ua.telrovik.data.restdaycache.model.RestDay.class);
                restDay = cachedRestDay.getSdkObject();
            } else {
                restDay = null;
            }
            // The toggle is checked exactly when a row exists.
            restDayModule.setRestChecked(data.getCount() != 0);
            // Both page items are marked no-data when a rest-day row exists and cleared otherwise;
            // for example, a count of 1 gives setNoData(true).
            timePageDataItem.setNoData(!(data.getCount() == 0));
            caloriesBurnedPageDataItem.setNoData(!(data.getCount() == 0));
            // Pushes whichever item pageData currently is, so the daily module picks up the new
            // no-data flag.
            dailyModule.setData(pageData);
        }
    }

    /**
     * Opens the info screen with the fitness goal title, a file-path string resource and the
     * fitness info icon.
     */
    private class LearnMoreClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            LearnMoreActivity.start(
                    WorkoutsDashboardDetailActivity.this,
                    getString(R.string.fitness_goal_description_title),
                    getString(R.string.learn_more_fitness_file_path), R.drawable.icon_info_fitness);
        }
    }
}
