/*
 * Shows one day's nutrition detail page in one of two modes, as reported by MfpApiManager. With
 * MFP nutrition on, a calories-remaining submodule shows MFP daily energy for the selected day and
 * the day before. With it off, a simple nutrition submodule is fed by a data-point cursor loader,
 * and a trends module is shown. Each value from the using-MFP stream subscribed in onResume
 * retints the FAB, swaps submodules through configureModules and, in MFP mode, starts
 * fetchDataSources; onPause drops both subscriptions. needsMfpRefresh is set before leaving for
 * MFP, survives recreation through saved state, and is cleared when a daily-energy fetch
 * completes.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.util.Pair;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.activities.AddNotesActivity;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.controllers.datepaging.NutritionTrendsController;
import com.ua.telrovik.dash.model.DashboardHeroModel;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule;
import com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule;
import com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.dataseriescache.DataPointLoaderCallbacks;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.LogNutritionActivity;
import com.ua.telrovik.logworkout.activities.NutritionInfoActivity;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.ActivityNavigator;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class NutritionDashboardDetailActivity extends BaseDashboardDetailActivity {

    private static final String NEED_MFP_REFRESH_KEY = "needMfpRefresh";

    /**
     * The id comes from the simple class name's hashCode, so it is the same for every instance;
     * initLoader and restartLoader must both use it to reach the same loader.
     */
    private static final int LOADER_ID = NutritionDashboardDetailActivity.class.getSimpleName().hashCode();
    /**
     * getPageCount returns this in place of the base class's count whenever MFP nutrition is off.
     */
    private static final int DEFAULT_SUBMODULE_COUNT = 4;

    /**
     * Set true before deep-linking to MFP's diary or goals, so the next getDailyEnergy call for
     * the selected day asks for a refresh; cleared only when a fetch completes.
     */
    private boolean needsMfpRefresh;
    private DatePagingModule trendsModule;
    private ConfigureNutritionLoggingModule configureModule;
    @Inject NutritionTrendsController trendsController;
    @Inject SimpleNutritionDailyModule simpleNutritionDailyModule;
    @Inject CaloriesRemainingDailySubmodule caloriesRemainingDailySubmodule;
    @Inject MfpApiManager mfpApiManager;
    /**
     * Lives only between onResume and onPause.
     */
    private Subscription usingMfpSubscription;
    private LoaderCallbacks loaderCallbacks;
    /**
     * Stays null until the first MFP fetch; each new fetch unsubscribes the previous one before
     * replacing it.
     */
    private Subscription dailyEnergySubscription;

    public static void start(Activity activity, LocalDate day) {
        launchNewTask(activity, DashboardType.NUTRITION, day);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarColors(R.color.ua_nutrition_green_toolbar, R.color.white);

        // pageData holds the hero values that MFP energy updates write and the daily module draws;
        // it is assigned here, before any subscription can write to it.
        DashboardHeroModel hero = new DashboardHeroModel();
        pageData = hero;
        hero.setHeroLabel(getString(R.string.nutrition_daily_calories_module_hero_label).toUpperCase());

        // The loader callbacks are created here, and restartLoader reuses them later, so this call
        // must come before any page view triggers a restart.
        initLoader();

        // Restores a pending refresh request, so returning from MFP after the activity was
        // recreated still refreshes.
        if (savedInstanceState != null) {
            needsMfpRefresh = savedInstanceState.getBoolean(NEED_MFP_REFRESH_KEY);
        }

        mfpApiManager.fetchInitialStatusIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscription is made on each resume and delivered on the main thread, because
        // UsingMfpListener changes views and modules.
        usingMfpSubscription = mfpApiManager.getUsingMfpObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UsingMfpListener());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so this subscription exists here; the energy
        // subscription may never have been made.
        usingMfpSubscription.unsubscribe();

        if (dailyEnergySubscription != null) {
            dailyEnergySubscription.unsubscribe();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(NEED_MFP_REFRESH_KEY, needsMfpRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the nutrition log screen reloads the trends; every other
        // result goes to the base class.
        if (requestCode == LogNutritionActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            trendsController.reloadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called for every value of the using-MFP stream. Each branch removes the other mode's
     * submodule, sets the daily title and default submodule, adds its own submodule, and then sets
     * data: pageData for MFP, null for simple mode.
     */
    private void configureModules(boolean usingMfp) {
        configureModule.setUpModule();

        if (usingMfp) {
            //Switching to MFP mode
            trendsModule.setVisibility(View.GONE);
            dailyModule.setDataTitle(getString(R.string.calories_daily_module_title));
            dailyModule.removeSubmodule(simpleNutritionDailyModule);
            dailyModule.showDefaultSubmodule();
            dailyModule.addSubmodule(caloriesRemainingDailySubmodule);
            dailyModule.setData(pageData);
        } else {
            //Switching to non-MFP mode
            trendsModule.setVisibility(View.VISIBLE);
            dailyModule.removeSubmodule(caloriesRemainingDailySubmodule);
            dailyModule.setDataTitle(getString(R.string.simple_nutrition_title));
            dailyModule.hideDefaultSubmodule();
            // Inserts at one less than the base class's page mode, not the overridden
            // getPageCount(), which returns DEFAULT_SUBMODULE_COUNT in this mode.
            dailyModule.addSubmodule(simpleNutritionDailyModule, super.getPageCount() - 1);
            // In simple mode the hero gets no values; the simple submodule draws its own data
            // point from the loader.
            dailyModule.setData(null);
        }

    }

    private void fetchDataSources() {

        // Dropping the earlier fetch stops a late response for a previously selected day from
        // overwriting the new day's values.
        if (dailyEnergySubscription != null) {
            dailyEnergySubscription.unsubscribe();
        }

        //Observables for consumed/goal, consumed for previous day
        Observable<Pair<MfpDailyEnergy, MfpDailyEnergy>> dailyEnergyObservable =
                Observable.combineLatest(
                        mfpApiManager.getDailyEnergy(date, needsMfpRefresh),
                        mfpApiManager.getDailyEnergy(date.minusDays(1)),
                        new Func2<MfpDailyEnergy, MfpDailyEnergy, Pair<MfpDailyEnergy, MfpDailyEnergy>>() {
                            @Override
                            public Pair<MfpDailyEnergy, MfpDailyEnergy> call(MfpDailyEnergy energyA, MfpDailyEnergy energyB) {
                                return new Pair<>(energyA, energyB);
                            }
                        }
                );


        // Delivered on the main thread because DailyEnergySubscriber writes to pageData and the
        // daily module's views.
        dailyEnergySubscription = dailyEnergyObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DailyEnergySubscriber());
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        trendsModule = (DatePagingModule) ButterKnife.findById(this, R.id.dashboard_detail_trends_module);
        configureModule = (ConfigureNutritionLoggingModule) ButterKnife.findById(this, R.id.dashboard_detail_configure_nutrition_module);

        setTitle(getString(R.string.my_simple_nutrition_heading));
        setBackgroundDrawable(R.drawable.bkgd_nutrition);

        // The trends controller is given the current user before the trends module starts paging
        // with it.
        trendsController.setUserRef(userManager.getCurrentUserRef());
        trendsModule.setDatePagingController(trendsController);
        dailyModule.setTintColor(R.color.ua_nutrition_green);
        configureModule.setConfigureListener(new ConfigureListener());

        // The calories submodule's action opens the learn-more page on calories consumed.
        caloriesRemainingDailySubmodule.setListener(new LearnMoreListener());
    }

    @Override
    protected void setupDailyModule() {
        super.setupDailyModule();
        dailyModule.showDeviceBadge(true, R.drawable.logo_mfp_nut, new MfpHomeClickListener());
        dailyModule.setInfoListener(new InfoClickListener());

        // Only the date at setup is set here; later days reach the submodule through update calls
        // in refreshNutritionData and onActigraphyLoaded.
        simpleNutritionDailyModule.setDate(date);
        simpleNutritionDailyModule.setListener(new NotesListener());
        simpleNutritionDailyModule.setLogListener(new LogDateListener());
    }

    @Override
    protected void setupPageContainer() {
        super.setupPageContainer();
        fabDetail.setImageResource(R.drawable.fab_nutrition);
    }

    /**
     * Sets the FAB to be blue or green based on whether the user is using MFP or not.
     * True indicates blue, false indicates green
     * @param usingMfp Whether or not the user is using MFP
     */
    private void setFabTint(boolean usingMfp) {
        final int colorRes = usingMfp ? R.color.jalrino_blue : R.color.ua_nutrition_green_toolbar;
        final int fabColor = getResources().getColor(colorRes);
        fabDetail.setBackgroundTintList(ColorStateList.valueOf(fabColor));
    }

    @Override
    protected void trackPageView(LocalDate date) {
        super.trackPageView(date);
        // Each page view reloads data for the current date through refreshNutritionData.
        refreshNutritionData();
    }

    private void refreshNutritionData() {
        if (mfpApiManager.isUsingMfpNutrition()) {
            fetchDataSources();
        } else {
            // In simple mode the submodule first gets no actigraphy but the new date, and then the
            // loader is restarted so its data point matches that date.
            simpleNutritionDailyModule.update(null, null, date);
            restartLoader();
        }
    }

    @Override
    protected void onActigraphyLoaded(@Nullable Actigraphy current, @Nullable Actigraphy previous) {
        // The calories submodule gets actigraphy only when MFP is on and configureModules has
        // already added it. Otherwise the simple submodule gets it if present, so neither receives
        // data before the mode is known.
        if (mfpApiManager.isUsingMfpNutrition() && dailyModule.containsSubmodule(caloriesRemainingDailySubmodule)) {
            caloriesRemainingDailySubmodule.update(current, previous, date);
        } else if (dailyModule.containsSubmodule(simpleNutritionDailyModule)){
            simpleNutritionDailyModule.update(current, previous, date);
        }
    }

    @Override
    protected void onUserGoalsLoaded(List<UserGoal> goals) {
        //Goals are not used on this page
    }

    @Override
    protected void onMostRecentGoalsLoaded(List<UserGoal> goals) {
        // Not used on this page
    }

    @Override
    protected void onDateChanged(LocalDate date) {
        // The MFP branch opens the diary for the activity's date field and sets the refresh flag
        // for the return; the simple branch opens the log screen for the date passed in.
        if (mfpApiManager.isUsingMfpNutrition()) {
            trackEvent("tap_log_button_nutrition_details_mfp");
            needsMfpRefresh = true;
            mfpApiManager.deepLinkToDiary(this, this.date);
            SamsungGearMessageService.notifySyncFinished(this);
        } else {
            trackEvent("tap_log_button_nutrition_details");
            LogNutritionActivity.startWithReveal(this, fabDetail, date);
        }
    }

    @Override
    protected int getPageCount() {
        // For example, in simple mode this is 4 whatever the base class returns, while
        // configureModules places the simple submodule using the base count.
        return mfpApiManager.isUsingMfpNutrition() ? super.getPageCount() : DEFAULT_SUBMODULE_COUNT;
    }


    private void initLoader() {
        loaderCallbacks = new LoaderCallbacks(this);
        Bundle args = LoaderCallbacks.createArguments(date, true, false);
        getSupportLoaderManager().initLoader(LOADER_ID, args, loaderCallbacks);
    }

    private void restartLoader() {
        Bundle args = LoaderCallbacks.createArguments(date, true, false);
        // Restarting with the shared id replaces the loader's query with one for the current date;
        // the results arrive in the same LoaderCallbacks.
        getSupportLoaderManager().restartLoader(LOADER_ID, args, loaderCallbacks);
    }

    @Override
    protected View.OnClickListener getDailyGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackEvent("tap_edit_goal_mfp_nutrition_details");
                // Set before leaving for MFP's goals, so the next fetch after returning asks for
                // refreshed values.
                needsMfpRefresh = true;
                mfpApiManager.deepLinkToGoals(view.getContext());
            }
        };
    }

    @Override
    protected DashboardType getDashboardType() {
        return DashboardType.NUTRITION;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.activity_detail_page_nutrition;
    }


    @Override
    public String getTrackViewAnalyticKey() {
        return "Nutrition_Details";
    }

    @Override
    protected String getPageName() {
        return "tap_back_nutrition_detail";
    }

    @Override
    protected String getSessionName() {
        return "change_day_view_nutrition";
    }

    private class UsingMfpListener implements Action1 {
        @Override
        public void call(Object obj) {
            // Each value is the current using-MFP state. Only MFP mode starts a fetch here,
            // because simple mode relies on the loader created in onCreate and restarted on page
            // views.
            Boolean usingMfp = (Boolean) obj;
            onUsingMfpChanged(usingMfp);
        }

        public void onUsingMfpChanged(Boolean usingMfp) {
            setFabTint(usingMfp);
            configureModules(usingMfp);

            if (usingMfp) {
                fetchDataSources();
            }
        }
    }

    private class DailyEnergySubscriber extends Subscriber {
        @Override
        public void onNext(Object obj) {
            // Each value is the (selected day, previous day) pair built in fetchDataSources.
            updateDailyEnergy((Pair<MfpDailyEnergy, MfpDailyEnergy>) obj);
        }

        @Override
        public void onError(Throwable throwable) {
            // Clears the held values so an earlier day's calories are not left on screen, also
            // when a loader redraws the module from pageData later.
            pageData.setValue(0);
            pageData.setGoalValue(0);
            pageData.setPreviousValue(0);
            dailyModule.setData(pageData);
        }

        @Override
        public void onCompleted() {
            // Only a completed fetch clears the flag, so after an error the next fetch still asks
            // for a refresh.
            needsMfpRefresh = false;
        }

        public void updateDailyEnergy(Pair<MfpDailyEnergy, MfpDailyEnergy> dailyEnergy) {
            if (pageData != null) {

                //Energy for the selected day
                if (dailyEnergy.first != null) {
                    pageData.setValue(dailyEnergy.first.consumed);
                    pageData.setGoalValue(dailyEnergy.first.goal);
                    caloriesRemainingDailySubmodule.bindEnergy(dailyEnergy.first);
                }

                //Energy for the previous day
                if (dailyEnergy.second != null) {
                    pageData.setPreviousValue(dailyEnergy.second.consumed);
                }

                dailyModule.setData(pageData);
            }
        }
    }

    private class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(NutritionDashboardDetailActivity.this,
                    NutritionInfoActivity.class));
        }
    }

    private class MfpHomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            trackEvent("tap_mfp_deeplink_nutrition_details");
            mfpApiManager.deepLinktoMfpHome(NutritionDashboardDetailActivity.this);
        }
    }

    private class LogDateListener implements SimpleNutritionDailyModule.LogDateListener {
        @Override
        public void onLogDateSelected(LocalDate date) {
            LogNutritionActivity.startForDate(NutritionDashboardDetailActivity.this, date);
        }
    }

    private class NotesListener implements SimpleNutritionDailyModule.AddNotesListener {
        @Override
        public void onAddNotesRequested(DataPoint dataPoint) {
            NutritionDashboardDetailActivity.this.trackEvent("select_simple_nutrition_notes_field");
            Intent intent = AddNotesActivity.getIntentForNutrition(NutritionDashboardDetailActivity.this,
                    dataPoint.nutritionRating, dataPoint.nutritionRatingNotes, dataPoint.dateTime);
            startActivity(intent);
        }
    }

    private class LoaderCallbacks extends DataPointLoaderCallbacks {

        public LoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            onDataLoaded(loader, data);
        }

        public void onDataLoaded(Loader<Cursor> loader, Cursor data) {
            // Only the first row is read, through Cupboard, as a DataPoint, and it is passed on
            // only while the simple submodule is on the page.
            data.moveToFirst();
            DataPoint dataPoint = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(data).get(DataPoint.class);
            if (dailyModule.containsSubmodule(simpleNutritionDailyModule)) {
                simpleNutritionDailyModule.setDataPoint(dataPoint);
            }
        }
    }

    private class LearnMoreListener implements BaseDashboardDailySubmodule.Listener {
        @Override
        public void onAction() {
            LearnMoreActivity.start(NutritionDashboardDetailActivity.this,
                    getString(R.string.log_nutrition_calories_consumed),
                    getString(R.string.learn_more_calories_consumed_file_path),
                    R.drawable.ic_nutrition_info);
        }
    }

    /**
     * Both switches store the new mode in MfpApiManager and then leave navigation to
     * ActivityNavigator; connectToMfp opens app and device management with the "jalrino"
     * connection.
     */
    private class ConfigureListener implements ConfigureNutritionLoggingModule.ConfigureListener {
        @Override
        public void switchToSimple() {
            trackEvent("tap_nutrition_switch_simple_from_mfp_details");
            mfpApiManager.setUsingMfpNutrition(false);
            ActivityNavigator.onSwitchedToSimpleNutrition(NutritionDashboardDetailActivity.this, null);
        }

        @Override
        public void switchToMfp() {
            trackEvent("tap_nutrition_switch_mfp_from_simple_details");
            mfpApiManager.setUsingMfpNutrition(true);
            ActivityNavigator.onSwitchedToMfpNutrition(NutritionDashboardDetailActivity.this, null);
        }

        @Override
        public void connectToMfp() {
            ManageAppsDevicesActivity.launchWithConnection(NutritionDashboardDetailActivity.this,
                    "jalrino");
        }
    }
 }
