/*
 * Shows one day's activity wheel: four wedges for steps, calories, workouts and sleep around a
 * center with body weight, plus a self-assessment panel. Arguments give the date, the wheel size
 * and an optional highlighted detail page. onViewCreatedSafe builds the wedge controllers and
 * layout, and onActivityCreated starts four cursor loaders. Their callbacks and the Mfp daily
 * energy subscription all write into the shared wheelDataItem and go through handleLoadResult,
 * which schedules a debounced refreshWheel that copies goals and values into the controllers.
 * onResumeSafe subscribes to the Mfp on/off stream, which can swap the calories controller, and
 * onPauseSafe ends the wheel animation and drops pending refreshes and subscriptions. The large
 * wheel posts wedge taps as bus events and fades the weight in at the center, while taps on the
 * small wheel close the activity.
 */
package com.ua.telrovik.dash.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import nl.qbusict.cupboard.CupboardFactory;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.AnalyticsPeriods;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dash.activities.AddNotesActivity;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dash.events.DashboardWedgeClickEvent;
import com.ua.telrovik.dash.controllers.SelfAssessmentController;
import com.ua.telrovik.dash.controllers.wedge.BaseWedgeController;
import com.ua.telrovik.dash.controllers.wedge.CaloriesWedgeController;
import com.ua.telrovik.dash.controllers.wedge.MfpCaloriesWedgeController;
import com.ua.telrovik.dash.controllers.wedge.SleepWedgeController;
import com.ua.telrovik.dash.controllers.wedge.StepsWedgeController;
import com.ua.telrovik.dash.controllers.wedge.WeightWedgeController;
import com.ua.telrovik.dash.controllers.wedge.WorkoutsWedgeController;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.DashboardWheelDataItem;
import com.ua.telrovik.dash.modules.dashboard.SelfAssessmentView;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.dash.widgets.WheelSize;
import com.ua.telrovik.data.actigraphycache.ActigraphyLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.dataseriescache.DataPointLoaderCallbacks;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.data.jalrino.MfpException;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.data.restdaycache.RestDayLoaderCallbacks;
import com.ua.telrovik.data.restdaycache.model.RestDay;
import com.ua.telrovik.data.usergoalcache.UserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.datasource.DataSourceStepsUpdatedEvent;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.ui.dialogs.MfpAuthErrorDialog;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitsUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.UserManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Dashboard wheel fragment.
 */
public class DashboardWheelItemFragment extends BaseFragment {

    /**
     * Request code sent with the notes activity and matched in onActivityResultSafe to pick up the
     * edited notes.
     */
    public static final int NOTES_REQUEST_CODE = 801;

    /* Constants */
    protected static final String DATE_KEY = "date";
    /**
     * Argument and saved-state keys. The detail page and wheel size are stored as enum ordinals
     * and read back with values()[i], so reordering the DashboardType or WheelSize constants
     * changes what stored bundles mean.
     */
    private static final String DETAIL_PAGE_KEY = "detailPage";
    private static final String WHEEL_DATA_KEY = "wheelData";
    private static final String WHEEL_SIZE_KEY = "wheelSize";
    /**
     * Delay that collapses several loader results arriving close together into one refreshWheel
     * call; see handleLoadResult.
     */
    private static final long REFRESH_DELAY_MS = 200;
    /**
     * Center weight timing: fade in over 500 ms, hold for 2000 ms, fade back over 500 ms, three
     * seconds in all.
     */
    private static final long ANIMATION_START_DELAY_MS = 2000;
    private static final long ANIMATION_DURATION_MS = 500;

    @Inject MfpApiManager mfpApiManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;
    @Inject UserManager userManager;

    /**
     * Keeps at most one decimal and drops a trailing zero: 72.46 formats as 72.5 and 80.0 as 80.
     */
    private static final DecimalFormat WEIGHT_FORMAT = new DecimalFormat("###.#");

    @InjectView(R.id.dashboard_wheel_wedge_nw) DashboardWheelWedgeContainer stepsWedge;
    @InjectView(R.id.dashboard_wheel_wedge_ne) DashboardWheelWedgeContainer caloriesWedge;
    @InjectView(R.id.dashboard_wheel_wedge_sw) DashboardWheelWedgeContainer workoutsWedge;
    @InjectView(R.id.dashboard_wheel_wedge_se) DashboardWheelWedgeContainer sleepWedge;

    @InjectView(R.id.dashboard_wheel_wedge_center) ImageView wheelCenter;
    @InjectView(R.id.dashboard_wheel_wedge_center_weight) TextView wheelCenterWeight;
    @InjectView(R.id.dashboard_wheel_wedge_center_weight_units) TextView wheelCenterWeightUnit;
    @InjectView(R.id.dashboard_weight_layout) ViewGroup dashboardWeightView;
    @InjectView(R.id.dashboard_wheel_weight_container) View dashboardWheelWeightContainer;
    @InjectView(R.id.dashboard_wheel_weight_small_indicator) View smallIndicator;
    @InjectView(R.id.dashboard_wheel) View dashboardWheel;

    @InjectView(R.id.self_assessment) SelfAssessmentView selfAssessmentView;

    @InjectView(R.id.dashboard_wheel_wedge_container) View wheelWedgeContainer;

    /**
     * Typed as the base class because createCaloriesWedge may replace it with either the Mfp or
     * the plain calories controller whenever the Mfp setting changes.
     */
    protected BaseWedgeController caloriesWedgeController;
    protected StepsWedgeController stepsWedgeController;
    protected WorkoutsWedgeController workoutsWedgeController;
    protected SleepWedgeController sleepWedgeController;
    protected WeightWedgeController weightWedgeController;

    private LocalDate date;
    /**
     * Records which calories controller kind is currently built; MfpToggleAction compares each
     * incoming value against it to decide whether to rebuild.
     */
    private boolean usingMfpNutrition;
    /**
     * Today's date as yyyy-MM-dd in the default locale, compared against the actigraphy record's
     * date string.
     */
    private String today;
    private AnimatorSet wheelAnimatorSet;
    private AnimatorSet weightAnimatorSet;
    /**
     * Null unless the fragment was created with a detail page; it decides which wedge setupWedges
     * activates.
     */
    private DashboardType detailPage;
    private WheelSize wheelSize = WheelSize.LARGE_WHEEL;
    private SelfAssessmentController selfAssessmentController;

    /**
     * Shared by every loader callback, the Mfp energy action and refreshWheel, and it also travels
     * through saved state.
     */
    protected DashboardWheelDataItem wheelDataItem;
    private UserGoalLoader userGoalLoader;
    private ActigraphyLoader actigraphyLoader;
    private RestDayLoader restDayLoader;
    private DataPointLoader dataPointLoader;
    /**
     * Set on each resume and unsubscribed on each pause.
     */
    private Subscription mfpSubscription;
    /**
     * Reset to null in onPauseSafe so that MfpToggleAction subscribes again after the next resume.
     */
    private Subscription dailyEnergySubscription;
    private WedgeClickHandler wedgeClickListener;
    /**
     * Main-looper handler, so refreshRunnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These fields are static, so the ids are shared by every instance of this fragment and hold
     * whatever the last initLoaders call computed.
     */
    private static int USER_GOAL_LOADER_ID;
    private static int ACTIGRAPHY_LOADER_ID;
    private static int DATA_POINT_LOADER_ID;
    private static int REST_DAY_LOADER_ID;

    /**
     * Return default instance of {@code DashboardWheelItemFragment}
     *
     * @param date the day shown by the wheel
     * @return instance of {@code DashboardWheelItemFragment}
     */
    public static DashboardWheelItemFragment newInstance(@NonNull LocalDate date) {
        // Stores the date as epoch milliseconds, and onCreateSafe rebuilds a LocalDate from it. No
        // detail page is set, so no wedge is highlighted.
        DashboardWheelItemFragment emf = new DashboardWheelItemFragment();
        Bundle bundle = new Bundle(2);
        bundle.putLong(DATE_KEY, date.toDate().getTime());
        bundle.putInt(WHEEL_SIZE_KEY, WheelSize.LARGE_WHEEL.ordinal());
        emf.setArguments(bundle);

        return emf;
    }

    /**
     * Return instance of {@code DashboardWheelItemFragment} with detail page.
     * The wheel size will be set to {@link WheelSize#SMALL_WHEEL}
     *
     * @param date the day shown by the wheel
     * @param detailPage the dashboard type
     * @return instance of {@code DashboardWheelItemFragment}
     */
    public static DashboardWheelItemFragment newInstanceWithDetailPage(@NonNull LocalDate date, DashboardType detailPage) {
        DashboardWheelItemFragment emf = new DashboardWheelItemFragment();
        Bundle bundle = new Bundle(3);
        bundle.putLong(DATE_KEY, date.toDate().getTime());
        bundle.putInt(WHEEL_SIZE_KEY, WheelSize.SMALL_WHEEL.ordinal());
        // A null detailPage leaves the key out, so onCreateSafe keeps detailPage null and no wedge
        // is activated.
        if (detailPage != null) {
            bundle.putInt(DETAIL_PAGE_KEY, detailPage.ordinal());
        }
        emf.setArguments(bundle);

        return emf;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        if(getArguments() != null) {
            if (getArguments().containsKey(DATE_KEY)) {
                // Every later step uses date, so a fragment made without DATE_KEY would fail in
                // initLoaders; both factory methods always set it.
                date = new LocalDate(getArguments().getLong(DATE_KEY));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                today = df.format(new Date());
            }
            if (getArguments().containsKey(WHEEL_DATA_KEY)) {
                // Neither factory method puts WHEEL_DATA_KEY into the arguments, so this item is
                // read only if a caller adds it.
                wheelDataItem = getArguments().getParcelable(WHEEL_DATA_KEY);
            }
            if (getArguments().containsKey(DETAIL_PAGE_KEY)) {
                detailPage = DashboardType.values()[getArguments().getInt(DETAIL_PAGE_KEY)];
            }
            if (getArguments().containsKey(WHEEL_SIZE_KEY)) {
                wheelSize = WheelSize.values()[getArguments().getInt(WHEEL_SIZE_KEY)];
            }
        }
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // The controllers must exist before updateWheelLayout, which sets their listeners and
        // sizes.
        setupWedges();
        updateWheelLayout();

        if (savedInstanceState != null) {
            DashboardWheelDataItem dataItem = savedInstanceState.getParcelable(WHEEL_DATA_KEY);

            // A saved item is reused only for the same day, so a restored page cannot show another
            // date's numbers. A match is drawn at once instead of waiting for the loaders.
            if (dataItem != null && date.equals(dataItem.getDate())) {
                wheelDataItem = dataItem;
                refreshWheel();
            }
        }

        // Otherwise the fragment starts from an empty item seeded with the current user's goals
        // and this fragment's date, which the loaders fill in later.
        if (wheelDataItem == null) {
            wheelDataItem = new DashboardWheelDataItem();
            wheelDataItem.updateGoalsFromUser(userManager.getCurrentUser());
            wheelDataItem.setDate(date);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loaders start here because they need the activity and the date read in onCreateSafe.
        initLoaders();
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        // Results are observed on the main thread because MfpToggleAction rebuilds controllers and
        // redraws views.
        mfpSubscription = mfpApiManager.getUsingMfpObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MfpToggleAction());
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();

        if (wheelAnimatorSet != null) {
            // end jumps the wheel animation to its final state, which fires its end listener and
            // redraws the wheel with current data.
            wheelAnimatorSet.end();
        }

        // Drops any pending debounced refresh so it cannot run while the fragment is paused.
        handler.removeCallbacks(refreshRunnable);

        mfpSubscription.unsubscribe();
        if (dailyEnergySubscription != null) {
            dailyEnergySubscription.unsubscribe();
            dailyEnergySubscription = null;
        }
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        // Lets onViewCreatedSafe restore the loaded numbers after recreation instead of starting
        // from goals only.
        outState.putParcelable(WHEEL_DATA_KEY, wheelDataItem);
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        if (requestCode == NOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Takes the edited text from the nutrition_notes extra and pushes the updated item
            // back into the self-assessment view.
            wheelDataItem.setSelfAssessmentNotes(data.getStringExtra("nutrition_notes"));
            selfAssessmentController.setDataItem(wheelDataItem);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_wheel_item;
    }

    @OnClick(R.id.dashboard_wheel_wedge_center)
    protected void onClickCenterWedge(View view) {
        // On the large wheel, swaps the center image for the weight readout and swaps back after a
        // pause. On the small wheel, closes the activity.
        if (wheelSize == WheelSize.LARGE_WHEEL) {
            BaseApplication.getAnalyticsManager().logEvent("tap_hub_weight");

            // Fade in the weight view in place of the wheel center
            weightAnimatorSet = crossfadeViews(dashboardWeightView, wheelCenter, ANIMATION_DURATION_MS);
            // The revert is chained from the first set's end so it starts only after the fade-in
            // finishes; its start delay gives the 2000 ms hold.
            weightAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Once animation is complete, wait some time and then revert
                    weightAnimatorSet = crossfadeViews(wheelCenter, dashboardWeightView, ANIMATION_DURATION_MS);
                    weightAnimatorSet.setStartDelay(ANIMATION_START_DELAY_MS);
                    weightAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Cleared once the center image is back, so the field is non-null only
                            // while a crossfade is pending or running.
                            weightAnimatorSet = null;
                        }
                    });

                    weightAnimatorSet.start();
                }
            });

            weightAnimatorSet.start();
        }
        else if (wheelSize == WheelSize.SMALL_WHEEL) {
            finishActivity();
        }
    }

    @OnClick(R.id.dashboard_weight_layout)
    protected void onClickWeight(View view) {
        // Opens the weight detail through the same path as wedge taps, passing the weight
        // controller so that its detail page is used.
        if (wheelSize == WheelSize.LARGE_WHEEL) {
            BaseApplication.getAnalyticsManager().logEventWithAttributes("open_weight_detail",
                    AnalyticsManager.buildAttributes("label", AnalyticsPeriods.Source.HUB.getValue()));
            wedgeClickListener.onWedgeClicked(weightWedgeController);
        }
        else if (wheelSize == WheelSize.SMALL_WHEEL) {
            finishActivity();
        }
    }

    protected void initLoaders() {
        // Loader ids are derived from the date so each day's loaders stay apart
        USER_GOAL_LOADER_ID = (date.toString() + "userGoal").hashCode();
        ACTIGRAPHY_LOADER_ID = (date.toString() + "actigraphy").hashCode();
        DATA_POINT_LOADER_ID = (date.toString() + "dataPoint").hashCode();
        REST_DAY_LOADER_ID = (date.toString() + "restDay").hashCode();

        userGoalLoader = new UserGoalLoader(getActivity());
        Bundle userGoalLoaderArgs = UserGoalLoader.createArguments(date, Period.ONE_DAY.toString(), true);
        // initLoader reuses an existing loader with the same id and delivers its last result
        // rather than starting a new query.
        getLoaderManager().initLoader(USER_GOAL_LOADER_ID, userGoalLoaderArgs, userGoalLoader);

        actigraphyLoader = new ActigraphyLoader(getActivity());
        Bundle actigraphyLoaderArgs = ActigraphyLoader.createArguments(date);
        getLoaderManager().initLoader(ACTIGRAPHY_LOADER_ID, actigraphyLoaderArgs, actigraphyLoader);

        dataPointLoader = new DataPointLoader(getActivity());
        Bundle dataPointArgs = DataPointLoader.createArguments(date, true, true);
        getLoaderManager().initLoader(DATA_POINT_LOADER_ID, dataPointArgs, dataPointLoader);

        restDayLoader = new RestDayLoader(getActivity());
        Bundle restDayArgs = RestDayLoader.createArguments(date);
        getLoaderManager().initLoader(REST_DAY_LOADER_ID, restDayArgs, restDayLoader);
    }

    protected void restartLoaders() {
        // restartLoader discards any running load for the id and queries again with fresh
        // arguments, using the ids computed in initLoaders.
        Bundle userGoalLoaderArgs = UserGoalLoader.createArguments(date, Period.ONE_DAY.toString(), true);
        // The user goal callbacks object is reused here, while the other three are built anew.
        getLoaderManager().restartLoader(USER_GOAL_LOADER_ID, userGoalLoaderArgs, userGoalLoader);

        actigraphyLoader = new ActigraphyLoader(getActivity());
        Bundle actigraphyLoaderArgs = ActigraphyLoader.createArguments(date);
        getLoaderManager().restartLoader(ACTIGRAPHY_LOADER_ID, actigraphyLoaderArgs, actigraphyLoader);

        dataPointLoader = new DataPointLoader(getActivity());
        Bundle dataPointArgs = DataPointLoader.createArguments(date, true, true);
        getLoaderManager().restartLoader(DATA_POINT_LOADER_ID, dataPointArgs, dataPointLoader);

        restDayLoader = new RestDayLoader(getActivity());
        Bundle restDayArgs = RestDayLoader.createArguments(date);
        getLoaderManager().restartLoader(REST_DAY_LOADER_ID, restDayArgs, restDayLoader);
    }

    /**
     * Sets up all the wedge controllers
     */
    protected void setupWedges() {
        stepsWedgeController = new StepsWedgeController(stepsWedge);
        workoutsWedgeController = new WorkoutsWedgeController(workoutsWedge);
        sleepWedgeController = new SleepWedgeController(sleepWedge);
        weightWedgeController = new WeightWedgeController();
        selfAssessmentController = new SelfAssessmentController();

        // The calories controller kind follows the Mfp setting at view creation; MfpToggleAction
        // replaces it if the setting later differs.
        createCaloriesWedge(mfpApiManager.isUsingMfpNutrition());

        if (selfAssessmentView != null) {
            selfAssessmentController.setView(selfAssessmentView);
        }

        // In detail-page mode only the wedge for that page is marked active. Other types, or a
        // null page, leave every wedge inactive.
        if (detailPage != null) {
            switch (detailPage) {
                case STEPS:
                    stepsWedgeController.setActive(true);
                    break;
                case NUTRITION:
                    caloriesWedgeController.setActive(true);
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
                default:
                    break;
            }
        }
    }

    protected void createCaloriesWedge(boolean useMfp) {
        if (useMfp) {
            caloriesWedgeController = new MfpCaloriesWedgeController(caloriesWedge);
        }
        else {
            caloriesWedgeController = new CaloriesWedgeController(caloriesWedge);
        }
        usingMfpNutrition = useMfp;
        // Shared setup for either controller kind, applied each time the controller is replaced.
        caloriesWedgeController.configure(12, 11);
    }

    /**
     * Apply proper visibility and margins as per wheel size
     */
    protected void updateWheelLayout() {
        // The click handler is created once and kept on the three fixed wedges. The calories wedge
        // is rewired separately because its controller can be replaced.
        if (wedgeClickListener == null) {
            wedgeClickListener = new WedgeClickHandler();
            stepsWedgeController.setOnWedgeClickListener(wedgeClickListener);
            workoutsWedgeController.setOnWedgeClickListener(wedgeClickListener);
            sleepWedgeController.setOnWedgeClickListener(wedgeClickListener);
        }

        stepsWedgeController.setWheelSize(wheelSize);
        workoutsWedgeController.setWheelSize(wheelSize);
        sleepWedgeController.setWheelSize(wheelSize);

        updateCaloriesWedgeListener();

        if (wheelSize == WheelSize.LARGE_WHEEL) {
            wheelCenterWeight.setText(formatWeight());
            wheelCenterWeightUnit.setText(UnitsUtils.getPreferredWeightUnitsLabel(sharedPreferencesUtils));
            smallIndicator.setVisibility(View.GONE);
            dashboardWheelWeightContainer.setVisibility(View.VISIBLE);
            caloriesWedgeController.setLogoVisibility(View.VISIBLE);
            selfAssessmentController.setNotesListener(new SelfAssessmentListener());
            selfAssessmentView.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) dashboardWheel.getLayoutParams();
            layoutParams.bottomMargin = getResources()
                    .getDimensionPixelSize(R.dimen.dashboard_wheel_padding);
        }
        else if (wheelSize == WheelSize.SMALL_WHEEL) {
            // The small indicator is enabled only when the weight page is the active detail page.
            smallIndicator.setEnabled(weightWedgeController.isActive());
            smallIndicator.setVisibility(View.VISIBLE);
            dashboardWheelWeightContainer.setVisibility(View.GONE);
            caloriesWedgeController.setLogoVisibility(View.GONE);
            // On the small wheel, any tap on the wedge area closes the activity.
            wheelWedgeContainer.setOnClickListener(wheelContainerClickListener);
            selfAssessmentView.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) dashboardWheel.getLayoutParams();
            // Removes the bottom padding that the large layout adds under the wheel.
            layoutParams.bottomMargin = 0;
        }
    }

    protected void updateCaloriesWedgeListener() {
        // Run again after each createCaloriesWedge so the new controller gets the same listener
        // and wheel size as the other wedges.
        caloriesWedgeController.setOnWedgeClickListener(wedgeClickListener);
        caloriesWedgeController.setWheelSize(wheelSize);
    }

    /**
     * Receives the day's Mfp energy on the main thread and merges it into the shared item. It
     * passes keepTrying as false to handleLoadResult, so a result that changes nothing causes no
     * redraw.
     */
    private class DailyEnergyAction implements Action1 {
        @Override
        public void call(Object dailyEnergy) {
            handleDailyEnergy((MfpDailyEnergy) dailyEnergy);
        }

        public void handleDailyEnergy(MfpDailyEnergy dailyEnergy) {
            wheelDataItem.updateFromMfp(dailyEnergy);
            handleLoadResult(false);
        }
    }

    /**
     * Handles failures of the daily energy stream. Only an MfpException with error code 0 produces
     * a visible result; other errors are ignored.
     */
    private class MfpErrorAction implements Action1 {
        private static final String MFP_AUTH_ERROR_DIALOG_TAG = "mfpAuthErrorDialog";

        @Override
        public void call(Object throwable) {
            handleMfpError((Throwable) throwable);
        }

        public void handleMfpError(Throwable e) {
            FragmentManager fm = getFragmentManager();
            if (e instanceof MfpException) {
                MfpException mfpException = (MfpException) e;
                if (mfpException.getErrorCode() == 0) {
                    // Looking up the tag keeps a second error from stacking another dialog.
                    // executePendingTransactions commits the show at once, so an error arriving
                    // right after finds the dialog.
                    DialogFragment prev = (DialogFragment) fm.findFragmentByTag(MFP_AUTH_ERROR_DIALOG_TAG);
                    if (prev == null) {
                        MfpAuthErrorDialog mfpErrorDialog = new MfpAuthErrorDialog();
                        mfpErrorDialog.show(fm, MFP_AUTH_ERROR_DIALOG_TAG);
                        fm.executePendingTransactions();
                    }
                }
            }
        }
    }

    private class MfpToggleAction implements Action1 {
        @Override
        public void call(Object usingMfpObj) {
            handleMfpToggle((Boolean) usingMfpObj);
        }

        /**
         * Runs on every emission. It rebuilds and redraws the calories wedge only when the mode
         * flips, and it starts the daily energy subscription once while Mfp is on. For example,
         * false then true rebuilds with the Mfp controller and subscribes, and a second true
         * changes nothing.
         */
        public void handleMfpToggle(Boolean usingMfp) {
            if (usingMfpNutrition != usingMfp) {
                createCaloriesWedge(usingMfp);
                updateCaloriesWedgeListener();
                refreshWheel();
            }
            if (usingMfp) {
                if (dailyEnergySubscription == null) {

                    dailyEnergySubscription = mfpApiManager.getDailyEnergy(date)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DailyEnergyAction(), new MfpErrorAction());
                }
            }
        }
    }

    private class UserGoalLoader extends UserGoalLoaderCallbacks {
        public UserGoalLoader(Context context) {
            super(context);
        }

        public void onUserGoalsLoaded(Loader<Cursor> loader, Cursor data) {
            // Each loader callback converts the whole cursor with Cupboard and merges the rows
            // into wheelDataItem. A null or empty result is reported as keepTrying, so
            // handleLoadResult redraws even when nothing changed.
            data.moveToFirst();
            List<UserGoal> goals = CupboardFactory.cupboard().withCursor(data).list(UserGoal.class);

            wheelDataItem.updateFromUserGoals(goals);
            handleLoadResult(goals == null || goals.isEmpty());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor o) {
            onUserGoalsLoaded(loader, o);
        }
    }

    private class ActigraphyLoader extends ActigraphyLoaderCallbacks {
        public ActigraphyLoader(Context context) {
            super(context);
        }

        public void onActigraphyLoaded(Loader<Cursor> loader, Cursor data) {
            data.moveToFirst();
            Actigraphy actigraphy = CupboardFactory.cupboard().withCursor(data).get(Actigraphy.class);

            wheelDataItem.updateFromActigraphy(actigraphy);

            // Notifies SamsungGearMessageService only when a record exists, it is for today, it
            // changed the data item, and the host is the dashboard activity. The dirty flag must
            // be read here, before handleLoadResult clears it.
            if ((actigraphy != null) &&
                    (actigraphy.date.equals(today)) &&
                    (wheelDataItem.isDirty()) &&
                    (getActivity() instanceof DashboardActivity)) {
                SamsungGearMessageService.notifySyncFinished(getActivity());
            }

            handleLoadResult(actigraphy == null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor o) {
            onActigraphyLoaded(loader, o);
        }
    }

    private class DataPointLoader extends DataPointLoaderCallbacks {
        public DataPointLoader(Context context) {
            super(context);
        }

        public void onDataPointsLoaded(Loader<Cursor> loader, Cursor data) {
            data.moveToFirst();
            List<DataPoint> dataPoints = CupboardFactory.cupboard().withCursor(data).list(DataPoint.class);

            wheelDataItem.updateFromDataPoints(dataPoints);
            handleLoadResult(dataPoints == null || dataPoints.isEmpty());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor o) {
            onDataPointsLoaded(loader, o);
        }
    }

    private class RestDayLoader extends RestDayLoaderCallbacks {
        public RestDayLoader(Context context) {
            super(context);
        }

        public void onRestDaysLoaded(Loader<Cursor> loader, Cursor data) {
            data.moveToFirst();
            List<RestDay> restDays = CupboardFactory.cupboard().withCursor(data).list(RestDay.class);

            wheelDataItem.updateHasRestDay(restDays);
            handleLoadResult(restDays == null || restDays.isEmpty());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor o) {
            onRestDaysLoaded(loader, o);
        }
    }

    /**
     * Copies the current goals and values from wheelDataItem into every controller and the center
     * weight texts, without animation. The calories pair comes from the Mfp goal and consumed
     * values when Mfp is on, otherwise from the nutrition goal and rating.
     */
    protected void refreshWheel() {
        updateGainWeightState();

        int maxNutritionValue, nutritionCurrentValue;
        if (mfpApiManager.isUsingMfpNutrition()) {
            maxNutritionValue = wheelDataItem.getMfpGoal();
            nutritionCurrentValue = wheelDataItem.getMfpConsumed();
        }
        else {
            maxNutritionValue = wheelDataItem.getNutritionGoal();
            nutritionCurrentValue = wheelDataItem.getNutritionRating();
        }

        stepsWedgeController.setMaxValue(wheelDataItem.getStepsGoal());
        caloriesWedgeController.setMaxValue(maxNutritionValue);
        // The workouts wedge's maximum is the energy expended goal when the goal type is
        // energy_expended_summary, otherwise the sessions goal.
        workoutsWedgeController.setMaxValue("energy_expended_summary".equals(wheelDataItem.getDataType())
                ? wheelDataItem.getEnergyExpendedGoal() : wheelDataItem.getSessionsGoal());
        sleepWedgeController.setMaxValue(wheelDataItem.getSleepGoal());

        stepsWedgeController.setCurrentValue(wheelDataItem.getSteps());
        caloriesWedgeController.setCurrentValue(nutritionCurrentValue);
        workoutsWedgeController.setRestDay(wheelDataItem.hasRestDayData());
        workoutsWedgeController.setGoalType(wheelDataItem.getDataType());
        workoutsWedgeController.setRangeValues(
                wheelDataItem.getWorkoutTimeSeconds(),
                wheelDataItem.getExerciseEnergy());
        sleepWedgeController.setCurrentValue(wheelDataItem.getSleep());
        wheelCenterWeight.setText(formatWeight());
        wheelCenterWeightUnit.setText(UnitsUtils.getPreferredWeightUnitsLabel(sharedPreferencesUtils));

        if (selfAssessmentView != null) {
            selfAssessmentController.setDataItem(wheelDataItem);
        }
    }

    private void finishActivity() {
        // Finishes the activity with its shared-element return transition if it has one.
        getActivity().supportFinishAfterTransition();
    }

    /**
     * Runs the four wedge animations together toward the item's values and redraws with
     * refreshWheel when they end. Any earlier wheel animation is cancelled first.
     */
    private void playWheelAnimation() {
        updateGainWeightState();
        cancelWheelAnimation();

        AnimatorSet steps = stepsWedgeController.animateWedge(wheelDataItem.getSteps(), wheelDataItem.getStepsGoal());
        AnimatorSet calories = caloriesWedgeController.animateWedge(wheelDataItem.getNutritionRating(), wheelDataItem.getNutritionGoal());
        AnimatorSet cardio = workoutsWedgeController.animateWedge(wheelDataItem.getWorkoutTimeSeconds(), wheelDataItem.getSessionsGoal());
        AnimatorSet sleep = sleepWedgeController.animateWedge(wheelDataItem.getSleep(), wheelDataItem.getSleepGoal());

        wheelAnimatorSet = new AnimatorSet();
        wheelAnimatorSet.playTogether(steps, calories, cardio, sleep);
        wheelAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                wheelAnimatorSet = null;
                // Skips the redraw if the fragment was detached during the animation.
                if (getActivity() != null) {
                    refreshWheel();
                }
            }
        });

        wheelAnimatorSet.start();

        wheelCenterWeight.setText(formatWeight());
        wheelCenterWeightUnit.setText(UnitsUtils.getPreferredWeightUnitsLabel(sharedPreferencesUtils));

        if (selfAssessmentView != null) {
            selfAssessmentController.setDataItem(wheelDataItem);
        }
    }

    private void updateGainWeightState() {
        // Applies only to the plain calories controller, and only when a body mass goal is set.
        // Gain mode is on when current mass is below the goal: 70 against a goal of 75 gives true,
        // 80 against 75 gives false.
        if (caloriesWedgeController instanceof CaloriesWedgeController &&
                wheelDataItem.getBodyMassGoal() != 0) {
            ((CaloriesWedgeController) caloriesWedgeController)
                    .setGainWeight(wheelDataItem.getBodyMass() < wheelDataItem.getBodyMassGoal());
        }
    }

    private void cancelWheelAnimation() {
        if (wheelAnimatorSet != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise clear the field and refresh the wheel.
            wheelAnimatorSet.removeAllListeners();
            wheelAnimatorSet.cancel();
            wheelAnimatorSet = null;
        }
    }

    /**
     * Fades hideView out and showView in at the same time with linear timing, and the set's
     * duration applies to both. hideView becomes GONE when its fade ends and showView becomes
     * VISIBLE when its fade starts. The set is returned unstarted so callers can add listeners and
     * delays.
     */
    private AnimatorSet crossfadeViews(final View showView, final View hideView, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(hideView, View.ALPHA, 1f, 0f);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
            }
        });
        fadeOut.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(showView, View.ALPHA, 0f, 1f);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(View.VISIBLE);
            }
        });
        fadeIn.setInterpolator(new LinearInterpolator());

        animatorSet.setDuration(duration);
        animatorSet.playTogether(fadeOut, fadeIn);

        return animatorSet;
    }

    private String formatWeight() {
        // The placeholder is used when there is no item or the body mass is zero. Imperial users
        // see pounds via ConversionUtils.kgToPounds; others see the stored value, which that
        // conversion treats as kilograms.
        String weightString = "- -";
        if (wheelDataItem != null && wheelDataItem.getBodyMass() != 0) {
            if (sharedPreferencesUtils.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL) {
                weightString = WEIGHT_FORMAT.format(ConversionUtils.kgToPounds(wheelDataItem.getBodyMass()));
            } else {
                weightString = WEIGHT_FORMAT.format(wheelDataItem.getBodyMass());
            }
        }
        return weightString;
    }

    /**
     * Debounces redraws. When the item reports a change, its flag is cleared and any pending
     * refresh is replaced by one due 200 ms later, so four loaders finishing 50 ms apart cause a
     * single refresh 200 ms after the last. With no change, keepTrying still forces an immediate
     * redraw, which the empty-result callbacks rely on.
     */
    private void handleLoadResult(boolean keepTrying) {
        if (wheelDataItem.isDirty()) {
            wheelDataItem.clearDirty();
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
        }
        else if (keepTrying) {
            refreshWheel();
        }
    }

    /**
     * One handler is shared by every wedge controller; the wedge's own detail page decides where
     * the large wheel goes.
     */
    private class WedgeClickHandler implements BaseWedgeController.WedgeClickListener {
        @Override
        public void onWedgeClicked(BaseWedgeController controller) {
            // The large wheel hands a DashboardWedgeClickEvent for the wedge's detail page to
            // mEventBus. The small wheel closes the screen.
            if (wheelSize == WheelSize.LARGE_WHEEL) {
                mEventBus.post(new DashboardWedgeClickEvent(controller.getDetailPage()));
            }
            else if (wheelSize == WheelSize.SMALL_WHEEL) {
                finishActivity();
            }
        }
    }

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips redraws while the fragment is not visible.
            if (isVisible()) {
                refreshWheel();
            }
        }
    };

    /**
     * Set on the wedge container only for the small wheel.
     */
    private View.OnClickListener wheelContainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishActivity();
        }
    };

    /**
     * Otto bus event that restarts all four loaders so step changes from a data source reach the
     * wheel.
     */
    @Subscribe
    public void onPriorityDataSourceStepsUpdated(DataSourceStepsUpdatedEvent event) {
        restartLoaders();
    }

    /**
     * Launches the notes editor with the current rating, notes and date; the result comes back
     * through NOTES_REQUEST_CODE. The launch is skipped when the activity is missing or finishing.
     */
    private class SelfAssessmentListener implements SelfAssessmentController.NotesListener {
        @Override
        public void onNotesClick(int rating, String notes, Date utcDate) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                DashboardWheelItemFragment.this.startActivityForResult(
                        AddNotesActivity.getIntentForHdyf(activity, rating, notes, utcDate), NOTES_REQUEST_CODE);
            }
        }
    }
}
