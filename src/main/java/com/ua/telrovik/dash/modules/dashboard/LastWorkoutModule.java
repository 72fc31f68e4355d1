/*
 * Shows a dashboard card for the most recent workout: a header with the activity icon, name and
 * start time, a stats block, heart-rate stats with zone and timeline graphs, a route map, an
 * attached feed post and a list of other workouts. Each constructor calls init, which injects
 * dependencies, puts the card into its loading state and builds the list adapter and map
 * controller. A caller then supplies data through updateData. updateData fills the header and
 * stats and, when the stats block and heart-rate stats both show, fetches the user's heart-rate
 * zones asynchronously; the fetch callback adds zone-based stats, draws the graphs and then
 * reveals the map. displayedWorkout, heartRateZones and mapIsReady are shared by updateData, that
 * callback and the map-ready callback, so the route is drawn by whichever path finds the other's
 * state ready second. The hosting screen forwards its lifecycle calls to the map controller
 * through onCreate to onDestroy.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.modules.adapters.WorkoutsHistoryAdapter;
import com.ua.telrovik.dash.views.graph.BarGraphView;
import com.ua.telrovik.dash.views.graph.HeartRateTimeLineView;
import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity;
import com.ua.telrovik.dashboard.adapters.WorkoutDataLayout;
import com.ua.telrovik.dashboard.adapters.WorkoutVerticalDataLayout;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.views.BaseFeedView;
import com.ua.telrovik.data.FetchDataRetryCallback;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.model.HeartRateZoneTime;
import com.ua.telrovik.logworkout.model.WorkoutAttributionType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.map.activity.MapDetailActivity;
import com.ua.telrovik.map.controller.MapController;
import com.ua.telrovik.map.view.MapView;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.decorations.DividerItemDecoration;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutAggregates;
import com.ua.zenvenix.workout.WorkoutAttributionRef;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutRef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class LastWorkoutModule extends BaseDashboardModule {

    /***** CONSTANTS *****/

    private static final int HR_TIMELINE_X_LABEL_COUNT = 5;
    /**
     * Both charts ask for five labels on each axis. The timeline's x labels built in
     * setupHeartRateTimelineGraph are exactly five: the start, three quarter marks and the end.
     */
    private static final int HR_TIMELINE_Y_LABEL_COUNT = 5;

    private static final int HR_ZONES_X_LABEL_COUNT = 5;
    private static final int HR_ZONES_Y_LABEL_COUNT = 5;

    /***** INJECTORS *****/

    @Inject ILogWorkoutParser workoutParser;
    /**
     * These fields are package-visible because the inject adapter assigns them directly. init
     * calls BaseApplication.inject before anything reads them.
     */
    @Inject WorkoutUtils workoutUtils;
    @Inject UserManager userManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;
    @Inject HeartRateZonesManager heartRateZonesManager;

    /***** MEMBERS *****/

    private Context context;
    /**
     * Built once in init with a localized pattern. It formats the workout start time in the
     * header.
     */
    private SimpleDateFormat formatter;

    /**
     * The story for the shown workout. When updateData receives null here, it hides the view-post
     * and edit buttons, and onViewPostClicked does nothing.
     */
    private ActivityStory activityStory;
    /**
     * Set by updateData and cleared by showLoadingState(true). While it is null, onMapReady draws
     * nothing and setMapViewVisibility keeps the map hidden.
     */
    private Workout displayedWorkout;

    /**
     * The first zone set from the most recent successful fetch. It is handed to the map route and
     * stays null until a fetch succeeds.
     */
    private HeartRateZones heartRateZones;
    private MapController mapController;

    private WorkoutsHistoryAdapter todaysAdditionalWorkoutsAdapter;

    /**
     * Remembered so that showLoadingState(false) keeps the button hidden after
     * hideViewPostButton(true) has been called.
     */
    private boolean hideViewPostButton;

    /**
     * Only reported by getBadgeResourceId while shouldShowBadge is true.
     */
    @DrawableRes
    private int badgeResId;
    private boolean shouldShowBadge;
    /**
     * Set once the map reports that it is ready and never reset here, so every later
     * setMapViewVisibility call draws the route immediately.
     */
    private boolean mapIsReady;

    /***** UI ELEMENTS *****/

    @InjectView(R.id.last_workout_hr_stats_title)           TextView     lastWorkoutHRStatsTitle;
    /**
     * Bound by the view injector, which also registers the click handlers for viewPostButton and
     * viewWorkoutHistoryButton. init dereferences many of these views, so they must be bound
     * before it runs.
     */
    @InjectView(R.id.last_workout_heart_rate_graph_title)   TextView     lastWorkoutHrGraphTitle;
    @InjectView(R.id.last_workout_hr_stats_data_layout)     WorkoutDataLayout heartRateStatsLayout;
    @InjectView(R.id.last_workout_activity_dataLayout)      WorkoutVerticalDataLayout workoutActivityLayout;
    @InjectView(R.id.last_workout_record_attribution)       View         workoutRecordAttribution;
    @InjectView(R.id.activity_title_icon)                   ImageView    activityTypeIcon;
    @InjectView(R.id.last_workout_map_view)                 MapboxMapView mapView;
    @InjectView(R.id.last_workout_map_layout)               FrameLayout  mapFrameLayout;
    @InjectView(R.id.last_workout_map_loading_progress_bar) ProgressBar  mapLoadingProgressBar;
    @InjectView(R.id.last_workout_activity_name)            TextView     activityName;
    @InjectView(R.id.last_workout_activity_timestamp)       TextView     activityTimeStamp;
    @InjectView(R.id.last_workout_heart_rate_zones_graph)   BarGraphView heartRateZonesGraphView;
    @InjectView(R.id.last_workout_heart_rate_timeline_graph) HeartRateTimeLineView heartRateTimeLineGraphView;
    @InjectView(R.id.last_workout_heart_rate_zones_graph_container) ViewGroup heartRateZonesGraphViewContainer;
    @InjectView(R.id.last_workout_loading_spinner)          ProgressBar  loadingSpinner;
    @InjectView(R.id.last_workout_view_post)                AppCompatButton viewPostButton;
    @InjectView(R.id.activity_title_header_layout)          RelativeLayout activityTitleHeader;
    @InjectView(R.id.last_workout_loading_error_container)  ViewGroup loadingErrorView;
    @InjectView(R.id.last_workout_loading_error_retry)      View loadingErrorRetry;
    @InjectView(R.id.edit_workout_button)                   protected ImageButton editWorkoutButton;
    @InjectView(R.id.todays_workouts)                       protected RecyclerView todaysWorkouts;
    @InjectView(R.id.view_workout_history)                  protected View viewWorkoutHistoryButton;
    @InjectView(R.id.last_workout_feed_post_container)      protected ViewGroup feedPostContainer;
    @InjectView(R.id.last_workout_module_spacing)           protected View moduleSpacing;
    @InjectView(R.id.last_workout_activity_dataLayout_divider) protected View workoutStatsLayoutDivider;
    @InjectView(R.id.last_workout_hr_divider)               protected View hrStatsLayoutDivider;

    /***** CONSTRUCTORS *****/

    public LastWorkoutModule(Context context) {
        // Each constructor runs init only after the superclass constructor has finished.
        super(context);
        init(context);
    }

    public LastWorkoutModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LastWorkoutModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Injects dependencies and initializes the view.
     *
     * @param context
     */
    private void init(Context context) {
        // Fills the @Inject fields before any other step, so later calls such as
        // fetchHeartRateZones find their managers set.
        BaseApplication.inject(this);

        this.context = context;

        formatter = DateFormatUtils.getDateFormat(context, R.string.date_format_h_mm_eee_mmm_d);

        // The card starts with the spinner visible and every data section GONE until updateData
        // runs.
        showLoadingState(true);

        // Tapping the heart-rate graph title opens the zone information screen.
        lastWorkoutHrGraphTitle.setOnClickListener(new HeartRateZoneInfoClickListener());

        initWorkoutList();
        // The map controller is built after the list, from the already bound mapView.
        setUpMapController();
    }

    /**
     * This method and the lifecycle methods below only forward to the map controller. The hosting
     * screen has to call them for the map to follow its lifecycle.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapController != null) {
            mapController.onCreate(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapController != null) {
            mapController.onSaveInstanceState(outState);
        }
    }

    public void onResume() {
        if (mapController != null) {
            mapController.onResume();
        }
    }

    public void onPause() {
        if (mapController != null) {
            mapController.onPause();
        }
    }

    public void onLowMemory() {
        if (mapController != null) {
            mapController.onLowMemory();
        }
    }

    public void onDestroy() {
        if (mapController != null) {
            mapController.onDestroy();
        }
    }

    private void initWorkoutList() {
        // Rows of today's other workouts are separated by a one-dp gray divider, inset on both
        // sides.
        DividerItemDecoration decoration = new DividerItemDecoration.Builder(getContext())
                .setHeightRes(R.dimen.common_one_dp)
                .setLeftInsetRes(R.dimen.standard_divider_inset)
                .setRightInsetRes(R.dimen.standard_divider_inset)
                .setColorRes(R.color.ua_medium_gray)
                .build();

        todaysWorkouts.setLayoutManager(new LinearLayoutManager(getContext()));
        todaysWorkouts.addItemDecoration(decoration);
        // The adapter is kept in a field so that updateData can replace its contents without
        // creating a new adapter.
        todaysAdditionalWorkoutsAdapter = new WorkoutsHistoryAdapter(getContext());
        todaysWorkouts.setAdapter(todaysAdditionalWorkoutsAdapter);
    }

    /**
     * Sets a device badge image for the title. Controlled by
     * shouldShowBadge, badgeResId, and the click listener.
     *
     * @param shouldShowBadge
     * @param badgeResId
     * @param clickListener
     */
    public void showDeviceBadge(boolean shouldShowBadge, @DrawableRes int badgeResId, View.OnClickListener clickListener) {
        // badgeImageView belongs to the base class. The flag and resource are stored before
        // invalidateTitle runs. Example: showDeviceBadge(false, res, l) still stores res, but
        // getBadgeResourceId returns 0 until the method is called again with true.
        badgeImageView.setOnClickListener(clickListener);
        this.shouldShowBadge = shouldShowBadge;
        this.badgeResId = badgeResId;
        invalidateTitle();
    }

    @Override
    protected @DrawableRes int getBadgeResourceId() {
        // Returns 0 while the badge is switched off, whatever resource was stored.
        return shouldShowBadge ? badgeResId : 0;
    }

    @Override
    protected String getTitle() {
        return BaseApplication.getResourceString(R.string.last_workout_module_title);
    }

    @Override
    protected int getSubViewResourceId() {
        // The layout resource the base class uses as this card's body.
        return R.layout.module_last_workout_subview;
    }

    @OnClick(R.id.last_workout_view_post)
    public void onViewPostClicked() {
        // With no story there is nothing to open, so the tap is ignored and no analytics event is
        // sent.
        if (activityStory != null) {
            BaseApplication.getAnalytics().trackEvent("tap_view_post_last_workout");
            SinglePostActivity.startWithStoryId(context, activityStory.getId());
        }
    }

    @OnClick(R.id.view_workout_history)
    public void onViewOldWorkouts() {
        // Opens the history screen regardless of what the card currently shows.
        WorkoutsHistoryActivity.start(context);
    }
    /**
     * Sets the state of the module to loading.
     *
     * @param showLoadingState
     */
    public void showLoadingState(boolean showLoadingState) {
        // Loading resets every data section to GONE and clears displayedWorkout, so a previous
        // workout's data never shows under the spinner. The edit button is made visible again
        // here, undoing any hide from an earlier update without a story.
        if (showLoadingState) {
            displayedWorkout = null;
            setTitleDividerVisibility(true);
            loadingSpinner.setVisibility(View.VISIBLE);

            activityTitleHeader.setVisibility(View.GONE);
            viewPostButton.setVisibility(View.GONE);
            // A new load shows the story's buttons again unless updateData finds no story.
            hideViewPostButton = false;
            editWorkoutButton.setVisibility(View.VISIBLE);

            workoutActivityLayout.setVisibility(View.GONE);
            workoutStatsLayoutDivider.setVisibility(View.GONE);
            workoutRecordAttribution.setVisibility(View.GONE);

            lastWorkoutHRStatsTitle.setVisibility(View.GONE);
            heartRateStatsLayout.setVisibility(View.GONE);
            hrStatsLayoutDivider.setVisibility(View.GONE);

            heartRateZonesGraphViewContainer.setVisibility(View.GONE);

            feedPostContainer.setVisibility(View.GONE);

            todaysWorkouts.setVisibility(View.GONE);

            loadingErrorView.setVisibility(View.GONE);

            // setMapViewVisibility shows the map again later, and only for routes with at least
            // two points.
            mapView.setVisibility(View.GONE);
            mapFrameLayout.setVisibility(View.GONE);
        }
        else {
            // Only the spinner, header, view-post button and error view change here. Example:
            // after hideViewPostButton(true), a call to showLoadingState(false) keeps
            // viewPostButton GONE because the flag is still set.
            setTitleDividerVisibility(false);
            loadingSpinner.setVisibility(View.GONE);
            // Data is taken care of inside updateData
            activityTitleHeader.setVisibility(View.VISIBLE);

            viewPostButton.setVisibility(hideViewPostButton ? View.GONE : View.VISIBLE);

            loadingErrorView.setVisibility(View.GONE);

        }
    }

    /**
     * Displays the error/empty state.
     *
     * @param callback the callback to invoke when retry is pressed
     */
    public void showErrorEmptyState(final FetchDataRetryCallback callback) {
        // Only the spinner, header and post button are hidden. Data sections keep whatever
        // visibility they had, so calling this after showLoadingState(true) leaves them all GONE
        // behind the error view.
        loadingSpinner.setVisibility(GONE);
        // show the error view
        loadingErrorView.setVisibility(VISIBLE);

        activityTitleHeader.setVisibility(View.GONE);
        viewPostButton.setVisibility(View.GONE);

        // tell the retry button to hit our retry callback
        loadingErrorRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the listener replaces any earlier one, so a retry only ever reaches the
                // most recently passed callback.
                callback.onRetry();
            }
        });
    }

    /**
     * Sets the click listener for the edit workout button.
     *
     * @param listener
     */
    public void setEditClickListener(View.OnClickListener listener) {
        editWorkoutButton.setOnClickListener(listener);
    }

    public ActivityStory getActivityStory() {
        return this.activityStory;
    }

    private String getModuleTitleString(Date createdTime, LocalDate today) {
        // Calendar days are compared through Joda's LocalDate in the default time zone. Example: a
        // workout created at 23:50 yesterday gets the last-workout title even when viewed at 00:05
        // today.
        LocalDate workoutDate = new LocalDate(createdTime);
        return workoutDate.equals(today) ? getResources().getString(R.string.todays_workout_module_title) : getResources().getString(R.string.last_workout_module_title);
    }

    public void updateModuleTitle(Date createdTime, LocalDate today) {
        titleTextView.setText(getModuleTitleString(createdTime, today));
    }

    /**
     * Sets up the module data.
     *
     * @param workout
     * @param activityStory
     */
    public void updateData(Workout workout, List<Workout> oldWorkouts, ActivityStory activityStory, LocalDate today) {
        // A null workout skips the whole display step but still runs the story, feed post and list
        // handling below. The card then keeps its current state, for example the loading spinner.
        if (workout != null) {
            this.activityStory = activityStory;
            this.displayedWorkout = workout;

            // The stats block is cleared first so that items from a previous workout do not remain
            // beside the new ones.
            workoutActivityLayout.removeAllViews();

            setUpHeaderOfTopSection(workout, today);
            setUpBodyOfTopSection(workout);
            // The block decides its own visibility from the items just added. Every heart-rate
            // section below is considered only when this block ends up visible.
            workoutActivityLayout.showIfContainsAnyData();

            if (workoutActivityLayout.getVisibility() == View.VISIBLE) {
                workoutStatsLayoutDivider.setVisibility(View.VISIBLE);
                // The heart-rate title starts hidden and is shown only if heart-rate stats are
                // found below.
                lastWorkoutHRStatsTitle.setVisibility(View.GONE);

                workoutRecordAttribution.setVisibility(View.VISIBLE);
                // Both the old views and the item count are reset before the stats block is
                // refilled.
                heartRateStatsLayout.removeAllViews();
                heartRateStatsLayout.resetNumberOfItems();
                setUpHeartRateData(workout);
                heartRateStatsLayout.showIfContainsAnyData();
                if (heartRateStatsLayout.getVisibility() == View.VISIBLE) {
                    hrStatsLayoutDivider.setVisibility(View.VISIBLE);
                    lastWorkoutHRStatsTitle.setVisibility(View.VISIBLE);
                    // Zones are fetched on every update. The callback finishes the heart-rate
                    // section and then reveals the map.
                    fetchHeartRateZones(workout);
                } else {
                    // Without heart-rate stats there is no fetch and no graph, so the map step
                    // runs straight away.
                    setHeartRateGraphsVisibility(View.GONE);
                    setMapViewVisibility();
                }
            }

            // Leaves the loading state once the header and stats are in place, before the
            // asynchronous zone fetch returns.
            showLoadingState(false);
        }
        // With no story there is nothing to view or edit, and the hidden flag also sticks for
        // later showLoadingState(false) calls until the next showLoadingState(true).
        if (activityStory == null) {
            hideViewPostButton(true);
            editWorkoutButton.setVisibility(GONE);
        }
        // This runs for a null workout too. updateFeedPost hides its container first, so a stale
        // post is removed either way.
        updateFeedPost(workout, activityStory);
        // The list is refilled only when other workouts exist. A null or empty list leaves it as
        // it was, which is hidden after a loading reset.
        if (oldWorkouts != null && !oldWorkouts.isEmpty()) {
            todaysWorkouts.setVisibility(View.VISIBLE);
            todaysAdditionalWorkoutsAdapter.clearWorkouts();
            todaysAdditionalWorkoutsAdapter.addWorkouts(oldWorkouts);
        }
    }

    private void setMapViewVisibility() {
        // At least two position samples are needed for a route. Example: a workout with a single
        // position sample keeps the map hidden.
        if (displayedWorkout != null && displayedWorkout.getTimeSeriesData() != null && displayedWorkout.getTimeSeriesData().getPositionTimeSeries() != null && displayedWorkout.getTimeSeriesData().getPositionTimeSeries().getSize() >= 2) {

            mapFrameLayout.setVisibility(View.VISIBLE);
            mapLoadingProgressBar.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);

            // If the map is not ready yet, onMapReady draws the route later, because the map view
            // has now been made visible.
            if (mapIsReady) {
                setUpMapView(displayedWorkout, heartRateZones);
            }
        }
    }

    private void setUpMapView(Workout workout, HeartRateZones heartRateZones) {
        // The route gets the position, distance and heart-rate series plus the zones.
        // heartRateZones is still null if no zone fetch has succeeded.
        mapController.setRoute(workout.getTimeSeriesData().getPositionTimeSeries(), workout.getTimeSeriesData().getDistanceTimeSeries(), workout.getTimeSeriesData().getHeartRateTimeSeries(), heartRateZones);
        // The map spinner is hidden only after the route has been handed to the controller.
        mapLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Updates the activity stream post in the feed.  Only valid if there are images or text associated
     * with the post object.
     *
     * @param workout Workout shown.  A post published on a different date than the workout's creation will be ignored.
     * @param activityStoryPost Post associated with workout.  Posts without images or text will be ignored.
     */
    private void updateFeedPost(Workout workout, ActivityStory activityStoryPost) {
        // This will set it invisible if it's already visible from a previous view of this module, but with no current data
        feedPostContainer.setVisibility(View.GONE);

        // Uses the same calendar-day check as the title. Example: a post published the day after
        // the workout was created is not shown.
        boolean shouldShowPost = activityStoryPost != null && workout != null && (new LocalDate(workout.getCreatedTime()).equals(new LocalDate(activityStoryPost.getPublished())));
        if (shouldShowPost) {
            String caption = (activityStoryPost != null && activityStoryPost.getObject() != null && activityStoryPost.getObject() instanceof ActivityStoryWorkoutObject) ?
                    ((ActivityStoryWorkoutObject) activityStoryPost.getObject()).getNotes() : null;
            // Example: a post with no attachments and empty notes is skipped, while a post with
            // one attachment and no notes is shown.
            boolean hasCaptionOrImages = activityStoryPost.getAttachmentCount() > 0 || !StringUtils.isEmpty(caption);
            if (hasCaptionOrImages) {
                // The feed item is built with the current user's id, and its view replaces any
                // post view left from an earlier update.
                BaseFeedItem baseFeedItem = BaseFeedItem.fromActivityStory(activityStoryPost, userManager.getCurrentUserRef().getId());
                BaseFeedView baseFeedView = BaseFeedView.createBaseFeedView(this.context, baseFeedItem);
                baseFeedView.populateBodyView(this.context, baseFeedItem);

                feedPostContainer.setVisibility(View.VISIBLE);
                feedPostContainer.removeAllViews();
                feedPostContainer.addView(baseFeedView);
            }
        }
    }

    /**
     * Hides the 'view post' button which corresponds to viewing the activity story image associated with the
     * current data displayed.
     *
     * @param hideViewPostButton
     */
    public void hideViewPostButton(boolean hideViewPostButton) {
        // The flag persists, so later showLoadingState(false) calls follow it.
        this.hideViewPostButton = hideViewPostButton;
        viewPostButton.setVisibility(hideViewPostButton ? GONE : VISIBLE);
    }

    private void setUpMapController() {
        // The controller is created and resumed with no saved state when the card is constructed.
        // After that, the lifecycle forwarders above drive it.
        mapController = new MapController()
                .setMapView(mapView)
                .setShowCurrentLocation(false)
                .setMapReadyCallback(mapReadyCallback)
                .setMapClickedCallback(mapClickedCallback)
                .onCreate(null)
                .onResume();
    }

    /**
     * Updates our UI to reflect which device(s) was(were) involved in tracking this workout, IF it was UA HR or JBL HR.
     *
     * @param workout Workout being displayed.
     */
    private void updateUaHrAttribution(Workout workout) {
        final List<WorkoutAttributionRef> workoutAttributionRefList = workout.getWorkoutAttributionRefList();

        // The title's logo and click listener are cleared first so that a previous workout's
        // device logo does not remain.
        lastWorkoutHRStatsTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        lastWorkoutHRStatsTitle.setOnClickListener(null);

        if (workoutAttributionRefList != null && !workoutAttributionRefList.isEmpty()) {

            // Every attribution is checked. If both device types appear, the later one in the list
            // wins, because each match overwrites the logo and the listener.
            for (WorkoutAttributionRef workoutAttribution : workoutAttributionRefList) {
                if (WorkoutAttributionType.UA_HR.toString().equals(workoutAttribution.getId())) {
                    lastWorkoutHRStatsTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.logo_heartrate, 0);
                    lastWorkoutHRStatsTitle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startOOBE(UaDeviceType.UA_HRM);
                        }
                    });
                }
                else if (WorkoutAttributionType.UA_JBL_HR.toString().equals(workoutAttribution.getId())) {
                    lastWorkoutHRStatsTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.jbl_hr_logo_type_red, 0);
                    lastWorkoutHRStatsTitle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startOOBE(UaDeviceType.UA_JBL_HRM);
                        }
                    });
                }
            }
        }

    }

    /**
     * Sets up the header part of the module.
     *
     * @param workout
     * @param today
     */
    private void setUpHeaderOfTopSection(Workout workout, LocalDate today) {
        updateUaHrAttribution(workout);
        EntityRef<ActivityType> activityTypeRef = workout.getActivityTypeRef();
        // The activity type id is parsed as an int for the icon and name lookups. A non-numeric id
        // throws NumberFormatException.
        activityTypeIcon.setImageResource(workoutUtils.getActivityIconRes(Integer.parseInt(activityTypeRef.getId())));
        activityName.setText(workoutUtils.getActivityName(Integer.parseInt(activityTypeRef.getId())));
        // The header shows the workout's start time, while updateModuleTitle uses its created
        // time.
        activityTimeStamp.setText(formatter.format(workout.getStartTime()));
        updateModuleTitle(workout.getCreatedTime(), today);
    }

    /**
     * Sets up the body part of the module.
     *
     * @param workout
     */
    private void setUpBodyOfTopSection(Workout workout) {
        // Despite the name, this holds the activity type id string, and the *_ACTIVITY_IDS sets
        // below are matched against it.
        String activityName = workout.getActivityTypeRef().getId();
        WorkoutAggregates workoutAggregates = workout.getAggregates();
        if (workoutAggregates != null) {
            if (workoutAggregates.getDistanceTotal() != null && workoutAggregates.getDistanceTotal() > 0) {
                workoutActivityLayout.addWorkoutDataItem("distance", workoutAggregates.getDistanceTotal());
            }
            // Pace is shown for activities in the pace or steps sets, speed only for the speed
            // set, and steps only for the steps set. Each also needs a positive value.
            if (workoutAggregates.getCalculatedPaceAvg() != null && workoutAggregates.getCalculatedPaceAvg() > 0
                    && (WorkoutUtils.PACE_ACTIVITY_IDS.contains(activityName) || WorkoutUtils.STEPS_ACTIVITY_IDS.contains(activityName))) {
                workoutActivityLayout.addWorkoutDataItem("last_workout_pace", workoutAggregates.getCalculatedPaceAvg());
            }
            if (workoutAggregates.getSpeedAvg() != null && workoutAggregates.getSpeedAvg() > 0
                    && WorkoutUtils.SPEED_ACTIVITY_IDS.contains(activityName)) {
                workoutActivityLayout.addWorkoutDataItem("last_workout_speed", workoutAggregates.getSpeedAvg());
            }
            if (workoutAggregates.getStepsTotal() != null && workoutAggregates.getStepsTotal() > 0
                    && WorkoutUtils.STEPS_ACTIVITY_IDS.contains(activityName)) {
                workoutActivityLayout.addWorkoutDataItem("steps", (double)workoutAggregates.getStepsTotal());
            }
            // Duration is added whenever active time is zero or more, so a zero-length workout
            // still shows it. The other items all need a positive value.
            if (workoutAggregates.getActiveTimeTotal() >= 0) {
                workoutActivityLayout.addWorkoutDataItem("duration", (double) workoutAggregates.getActiveTimeTotal());
            }
            if (workoutAggregates.getMetabolicEnergyTotal() != null && workoutAggregates.getMetabolicEnergyTotal() > 0) {
                workoutActivityLayout.addWorkoutDataItem("last_workout_energy_burned", (double) workoutAggregates.getMetabolicEnergyTotal());
            }
        }
    }

    /**
     * Sets up the Heart Rate Section data.
     *
     * @param workout
     */
    private void setUpHeartRateData(Workout workout) {
        // Only a positive average and a positive maximum are shown, so a value of 0 adds no item.
        if (workout.getAggregates().getHeartRateAvg() != null && workout.getAggregates().getHeartRateAvg() > 0) {
            heartRateStatsLayout.addWorkoutDataItem("avg_heart_rate", (double) workout.getAggregates().getHeartRateAvg());
        }

        if (workout.getAggregates().getHeartRateMax() != null && workout.getAggregates().getHeartRateMax() > 0) {
            heartRateStatsLayout.addWorkoutDataItem("max_heart_rate", (double) workout.getAggregates().getHeartRateMax());
        }
    }


    /**
     * Zones are requested for the workout's user, taken from the workout's user ref.
     */
    private void fetchHeartRateZones(final Workout workout) {
        heartRateZonesManager.fetchHeartRateZonesList(
                HeartRateZonesListRef.getBuilder().setUser(workout.getUserRef()).build(),
                new FetchCallback() {
                    @Override
                    public void onFetched(Resource resource, UaException e) {
                        // Forwards to the handler with the fetched resource treated as a list of
                        // heart-rate zone sets.
                        handleHeartRateZonesFetched((EntityList<HeartRateZones>) resource, e);
                    }

                    public synchronized void handleHeartRateZonesFetched(final EntityList<HeartRateZones> heartRateZones, final UaException e) {
                        // On failure the error is only logged, and the map step below still runs.
                        if (e != null) {
                            UaLog.error("Heart rate zones fetch failed", e);
                        } else if (heartRateZones != null && !heartRateZones.isEmpty()) {
                            // Only the first zone set is used. It is kept in the field for the map
                            // and also stored through sharedPreferencesUtils.
                            LastWorkoutModule.this.heartRateZones = heartRateZones.get(0);
                            if (LastWorkoutModule.this.heartRateZones != null) {
                                sharedPreferencesUtils.setHeartRateZones(LastWorkoutModule.this.heartRateZones);
                            }
                            // Intensity is added only when all five named zones are present.
                            // Willpower does not depend on zones but is added only on this success
                            // path.
                            setUpIntensityData(heartRateZones.get(0), workout);
                            setUpWillPowerData(workout);
                            setUpHeartRateGraphs(heartRateZones.get(0), workout);
                        }
                        // This checks the fetched list, not the field: a null list hides the
                        // divider, while an empty list keeps it visible.
                        hrStatsLayoutDivider.setVisibility(heartRateZones == null ? View.GONE : View.VISIBLE);
                        // Runs on every outcome, so the map can appear even when the zone fetch
                        // fails.
                        setMapViewVisibility();
                    }
                });
    }

    /**
     * Adds the average intensity when all five heart rate zones are present.
     *
     * @param heartRateZones
     * @param workout
     */
    private void setUpIntensityData(HeartRateZones heartRateZones, Workout workout) {
        // zone1 to zone5 must each be present by name, and the average intensity computed against
        // these same zones must be positive.
        if (heartRateZones != null && heartRateZones.getZone("zone1") != null && heartRateZones.getZone("zone2") != null && heartRateZones.getZone("zone3") != null
                && heartRateZones.getZone("zone4") != null && heartRateZones.getZone("zone5") != null
                && workout.getAggregates().getIntensityAvg(heartRateZones) != null && workout.getAggregates().getIntensityAvg(heartRateZones) > 0) {
                heartRateStatsLayout.addWorkoutDataItem("intensity", workout.getAggregates().getIntensityAvg(heartRateZones));
        }
    }


    private void setUpHeartRateGraphs(HeartRateZones heartRateZones, Workout workout) {
        // The graphs need at least one heart-rate sample. Otherwise the container is hidden.
        if (workout.getTimeSeriesData() != null && workout.getTimeSeriesData().getHeartRateTimeSeries() != null
                && workout.getTimeSeriesData().getHeartRateTimeSeries().getSize() > 0) {
            /**
             * Make sure both zones and line graphs are visible
             */
            setHeartRateGraphsVisibility(View.VISIBLE);

            // Samples with a bpm of 0 or below are dropped before either graph is built, so they
            // neither count toward a zone nor plot on the line.
            List<WorkoutHeartRateEntry> data = filterHeartRateData(workout.getTimeSeriesData().getHeartRateTimeSeries());

            /**
             * Allocate and prepare the appropriate amount of time in each zone
             */
            HashMap<HeartRateZone, HeartRateZoneTime> heartRateZoneTimes =
                    calculateHeartRateZonesData(heartRateZones, data);

            setupHeartRateZonesGraph(heartRateZoneTimes, heartRateZones);

            // The elapsed time is unboxed with longValue and drives the timeline's x labels.
            setupHeartRateTimelineGraph(heartRateZones, data, workout.getAggregates().getElapsedTimeTotal().longValue());

            // Called again after the graphs are drawn. It only changes the header, the spinner and
            // the post button.
            showLoadingState(false);
        } else {
            setHeartRateGraphsVisibility(View.GONE);
        }
    }

    private List<WorkoutHeartRateEntry> filterHeartRateData(TimeSeries<WorkoutHeartRateEntry> heartRateTimeSeries) {
        List<WorkoutHeartRateEntry> data = new ArrayList<>();

        // Samples are kept in series order, which the zone time calculation relies on for its
        // offset differences.
        for (WorkoutHeartRateEntry heartRateEntry : heartRateTimeSeries) {
            if (heartRateEntry.getBpm() > 0) {
                data.add(heartRateEntry);
            }
        }

        return data;
    }

    private HashMap<HeartRateZone, HeartRateZoneTime> calculateHeartRateZonesData(@NonNull HeartRateZones heartRateZones, @NonNull List<WorkoutHeartRateEntry> filteredHeartRates) {
        HashMap<HeartRateZone, HeartRateZoneTime> heartRateZoneTimes = new HashMap<>();

        // Every zone starts with an empty time, so zones with no samples still get a 0% bar.
        for (HeartRateZone heartRateZone : heartRateZones.getZones()) {
            heartRateZoneTimes.put(heartRateZone, new HeartRateZoneTime());
        }

        WorkoutHeartRateEntry previousHeartRateEntry = null;

        // Each sample is credited with the gap since the previous sample, in the zone of the
        // current sample; the first sample gets its whole offset. Example: offsets 10, 15 and 25
        // falling in zones 2, 2 and 3 give zone 2 10+5=15 and zone 3 10.
        for (WorkoutHeartRateEntry heartRateEntry : filteredHeartRates) {
            HeartRateZone zoneFromHeartRateEntry = getHeartRateZoneFromWorkoutHeartRateEntry(heartRateEntry, heartRateZones);
            if (zoneFromHeartRateEntry != null) {

                double time;
                if (previousHeartRateEntry == null) {
                    time = heartRateEntry.getOffset();
                } else {
                    time = heartRateEntry.getOffset() - previousHeartRateEntry.getOffset();
                }
                HeartRateZoneTime zoneTime = heartRateZoneTimes.get(zoneFromHeartRateEntry);
                if (zoneTime != null) {
                    zoneTime.addTime(time);
                    heartRateZoneTimes.put(zoneFromHeartRateEntry, zoneTime);
                }
            }
            // The previous sample advances even when the current one matched no zone. The gap
            // leading up to an out-of-range sample is therefore never credited, while the gap
            // after it is credited to the next sample's zone.
            previousHeartRateEntry = heartRateEntry;
        }

        return heartRateZoneTimes;
    }

    private HeartRateZone getHeartRateZoneFromWorkoutHeartRateEntry(@NonNull WorkoutHeartRateEntry heartRateEntry, @NonNull HeartRateZones heartRateZones) {
        // Zones are checked in list order with inclusive bounds. Example: with zone1 100–120 and
        // zone2 120–140, a bpm of 120 falls in zone1. A bpm outside every zone returns null.
        for (HeartRateZone heartRateZone : heartRateZones.getZones()) {
            int heartRate = heartRateEntry.getBpm();
            if (heartRate >= heartRateZone.getStart() && heartRate <= heartRateZone.getEnd()) {
                return heartRateZone;
            }
        }
        return null;
    }

    private void setHeartRateGraphsVisibility(int visibility) {
        heartRateZonesGraphViewContainer.setVisibility(visibility);
    }

    private void setUpWillPowerData(Workout workout) {
        if (workout.getAggregates().getWillPower() != null && workout.getAggregates().getWillPower() >= 0) {
            heartRateStatsLayout.addWorkoutDataItem("willpower", workout.getAggregates().getWillPower());
        }
    }

    private void setupHeartRateZonesGraph(HashMap<HeartRateZone, HeartRateZoneTime> heartRateZoneTimes, HeartRateZones heartRateZones) {
        List<GraphPoint> graphPointList = new ArrayList<GraphPoint>();
        int ordinal = 0;

        ArrayList<String> yLabels = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        List<HeartRateZone> heartRateZoneList = heartRateZones.getZones();

        double workoutDuration = 0;

        // The total is the sum of the time credited to zones, not the workout's elapsed time.
        // Example: zone times of 300 and 900 give 25% and 75%.
        for (HeartRateZoneTime zoneTime : heartRateZoneTimes.values()) {
            workoutDuration += zoneTime.getTotalTime();
        }

        // Points follow the order of getZones and are numbered from 0 along the x axis.
        for (HeartRateZone heartRateZone : heartRateZoneList) {

            HeartRateZoneTime heartRateZoneTime = heartRateZoneTimes.get(heartRateZone);
            if (heartRateZoneTime != null) {

                // The guard avoids dividing by zero when no time was credited; every bar then
                // shows 0%.
                double zonePercent = workoutDuration > 0 ? (heartRateZoneTime.getTotalTime() / workoutDuration) * 100 : 0;

                graphPointList.add(new GraphPoint(ordinal, zonePercent, getResources().getColor(heartRateZoneTime.getColorRes(heartRateZone))));

                // The x labels show the time spent in each zone as formatted by
                // DateUtils.formatElapsedTime. Example: 125 seconds becomes 02:05.
                xLabels.add(DateUtils.formatElapsedTime(heartRateZoneTime.getTotalSeconds().longValue()));
                // The percentage is truncated for the label. Example: 33.9 becomes 33 followed by
                // the percent string.
                yLabels.add(((int) zonePercent) + context.getResources().getString(R.string.percent_symbol));
                ordinal++;
            }
        }

        /**
         * Create and display the zones graph data.
         */
        GraphData.ChartConfigBuilder heartRateZonesGraphDataBuilder = new GraphData.ChartConfigBuilder()
                .setXLabelCount(HR_ZONES_X_LABEL_COUNT)
                .setYLabelCount(HR_ZONES_Y_LABEL_COUNT)
                .setMaxValue(90.0)
                .setXLabels(xLabels)
                .setYLabels(yLabels)
                .setLabelFormat(GraphData.LabelFormat.PERCENT)
                .setShowAxes(false)
                .setLabelColor(R.color.ua_dark_gray)
                .setPoints(graphPointList)
                .setXStep(1L);

        heartRateZonesGraphView.setGraphData(heartRateZonesGraphDataBuilder.build());
    }

    private void setupHeartRateTimelineGraph(HeartRateZones heartRateZones, List<WorkoutHeartRateEntry> heartRateData, long elapsedTimeTotal) {
        List<GraphPoint> heartRateEntries = new ArrayList<>();

        WorkoutHeartRateEntry previousHeartRateEntry = null;

        // The count is taken from the filtered entries, and duplicate skipping applies only when
        // there are more than 100 of them.
        int heartRateEntriesTotal = heartRateData.size();

        /**
         * Translate data to points. With more than 100 entries, consecutive
         * entries with the same bpm are skipped.
         */
        for (WorkoutHeartRateEntry heartRateEntry : heartRateData) {

            boolean sameValue = false;
            // Example with more than 100 entries: bpm 120, 120, 121 gives points at 120 and 121.
            // previous only moves on kept points, so a run of equal values collapses to its first
            // entry.
            if (previousHeartRateEntry != null && heartRateEntriesTotal > 100) {
                if (previousHeartRateEntry.getBpm() == heartRateEntry.getBpm()) {
                    sameValue = true;
                }
            }

            if (!sameValue) {
                heartRateEntries.add(new GraphPoint(heartRateEntry.getOffset(), heartRateEntry.getBpm()));
                previousHeartRateEntry = heartRateEntry;
            }
        }

        /**
         * Create X Axis labels
         */
        long quarterElapsedTime = elapsedTimeTotal / 4;
        // Five labels at 0, 1/4, 2/4, 3/4 and the full time, using integer division. Example: 3600
        // gives 900, 1800, 2700 and 3600, while 10 gives 0, 2, 4, 6 and 10.
        List<String> timesList = Arrays.asList(DateUtils.formatElapsedTime(0),
                                               DateUtils.formatElapsedTime(quarterElapsedTime),
                                               DateUtils.formatElapsedTime(quarterElapsedTime * 2),
                                               DateUtils.formatElapsedTime(quarterElapsedTime * 3),
                                               DateUtils.formatElapsedTime(elapsedTimeTotal));

        /**
         * Create gradient band positions for the zones, relative to the
         * 60 to 200 bpm range of the timeline.
         */
        float[] gradientPositions = new float[heartRateZones.getZones().size() + 1];

        // Positions map a bpm onto 0 to 1 over the 60 to 200 scale as (bpm − 60) / 140. The first
        // slot uses 100 bpm, half of 200, which gives 40/140 ≈ 0.286.
        float zeroPosition = (200.0F / 2.0F - 60.0F) /
                             (200.0F - 60.0F);
        gradientPositions[0] = zeroPosition < 0 ? 0 : zeroPosition;

        // The array has one slot more than there are zones. Each following slot holds a zone's end
        // bpm mapped the same way, taken by index from getZone.
        for (int position = 0; position < heartRateZones.getZones().size(); position++) {
            HeartRateZone heartRateZone = heartRateZones.getZone(position);
            float zonePosition = heartRateZone.getEnd();

            // If zone 5's end is smaller than 200 bpm, stretch it to 200
            if (heartRateZone.getName().equals("zone5")) {
                if (zonePosition < 200.0F) {
                    zonePosition = 200.0F;
                }
            }

            // Example: a zone ending at 130 gives (130 − 60) / 140 = 0.5. Ends above 200 give
            // values above 1, because only negative values are clamped.
            zonePosition = (zonePosition - 60.0F) /
                           (200.0F - 60.0F);

            // The minimum gradient position is 0. Don't want to set negative values.
            if (zonePosition < 0) {
                zonePosition = 0;
            }
            gradientPositions[position + 1] = zonePosition;
        }

        // The y range of 60 to 200 matches the scale used for the gradient positions above, so the
        // zone bands line up with the bpm axis.
        GraphData.ChartConfigBuilder heartRateTimeLineData = new GraphData.ChartConfigBuilder()
                .setXLabelCount(HR_TIMELINE_X_LABEL_COUNT)
                .setYLabelCount(HR_TIMELINE_Y_LABEL_COUNT)
                .setMaxY(200.0F)
                .setMinY(60.0F)
                .setAxisType(GraphData.AxisType.RELATIVE)
                .setYAxisLabel(getResources().getString(R.string.bpm))
                .setXLabels(timesList)
                .setPoints(heartRateEntries);

        heartRateTimeLineGraphView.setGradientPositions(gradientPositions);

        heartRateTimeLineGraphView.setGraphData(heartRateTimeLineData.build());
    }

    /**
     * Attached to the heart-rate graph title in init. It opens an information screen about
     * heart-rate zones with a fixed title, file path and icon.
     */
    private class HeartRateZoneInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            LearnMoreActivity.start(getContext(),
                    getResources().getString(R.string.heart_rate_zones_more_info_title),
                    getResources().getString(R.string.learn_more_heartratezone_file_path),
                    R.drawable.ic_hr_info);

        }
    }

    /**
     * Sets up the mapView with appropriate data
     */
    private MapView.OnMapReadyCallback mapReadyCallback = new MapView.OnMapReadyCallback() {
        @Override
        public void onMapReady() {
            // The map is marked ready first, so later setMapViewVisibility calls draw the route
            // directly. If data has already arrived and the map is showing, the route is drawn
            // now.
            mapIsReady = true;
            if (displayedWorkout != null && mapView.getVisibility() == View.VISIBLE) {
                setUpMapView(displayedWorkout, heartRateZones);
            }
        }
    };

    /**
     * Opens the MapDetailActivity when the mapView is clicked
     */
    private MapView.OnMapClickedCallback mapClickedCallback = new MapView.OnMapClickedCallback() {
        @Override
        public boolean onMapClicked() {
            // mapView is shown only by setMapViewVisibility while displayedWorkout is set, and
            // showLoadingState(true) hides it again when it clears that workout. Returning true
            // reports the click as handled.
            MapDetailActivity.start(context, (WorkoutRef) displayedWorkout.getRef(), displayedWorkout.getUserRef());
            return true;
        }
    };
}
