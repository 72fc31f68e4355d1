/*
 * Shows the weight detail page: the latest weight, a body-fat percent module, and paged trend
 * views for weight and body fat. onCreate may send a user with no valid weight to account
 * completion, prepares the date format and starts loading the most recent body_mass goal.
 * bindViews points the base class's pageData at the weight item and wires the modules and both
 * trend controllers. The base class's load callbacks then fill the weight and fat items with
 * readings, goals and scale badges. The modules, data items and lastMeasurementDate are shared
 * across these callbacks, so bindViews has to have run before they fire.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.controllers.datepaging.BodyFatTrendsController;
import com.ua.telrovik.dash.controllers.datepaging.BodyWeightTrendsController;
import com.ua.telrovik.dash.util.DeviceTypeResolver;
import com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.dash.model.WeightDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.dashboard.DailyModule;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.AggregateValue;
import com.ua.telrovik.data.usergoalcache.MostRecentUserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.LogWeightActivity;
import com.ua.telrovik.logworkout.activities.LogWeightListActivity;
import com.ua.telrovik.settings.activities.CompleteAccountActivity;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.telrovik.util.UnitsUtils;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class WeightDashboardDetailActivity extends BaseDashboardDetailActivity {

    @Inject WeightDashboardDetailPageDataItem weightPageDataItem;
    @Inject BodyFatDashboardDetailPageDataItem fatMassDataItem;
    @Inject BodyWeightTrendsController bodyWeightTrendsController;
    @Inject BodyFatTrendsController bodyFatTrendsController;
    @Inject CurrentBodyFatPercentGraphModule currentBodyFatPercentGraphModule;
    @Inject UserManager userManager;

    /**
     * Looked up in bindViews and used by every later callback; it is null before bindViews runs.
     */
    DailyModule bodyFatModule;

    /**
     * Assigned at the start of bindViews, before super.bindViews runs. setupDailyModule uses it in
     * its comparison label.
     */
    private String weightUnitsLabel;
    private SimpleDateFormat dateFormat;
    /**
     * Date of the latest body-mass reading, or null when that reading has no timestamp. It is only
     * assigned when a bodyMass aggregate exists, so otherwise it keeps the value from an earlier
     * load.
     */
    private LocalDate lastMeasurementDate;


    /**
     * Delegates to the base launcher with the WEIGHT dashboard type and the date to show.
     */
    public static void open(Activity activity, LocalDate date) {
        launchNewTask(activity, DashboardType.WEIGHT, date);
    }

    private View.OnClickListener getBodyFatGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getTracker().trackEvent("tap_edit_goal_body_fat_weight_details");
                // Passes the current body-fat value as the starting point for the goal screen.
                GoalSettingActivity.start(WeightDashboardDetailActivity.this, GoalType.BODY_FAT, fatMassDataItem.getValue());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a signed-in user whose weight is null or negative is redirected. For example, a
        // weight of -1 redirects, while a weight of 0 does not.
        if (userManager.getCurrentUser() != null &&
                (userManager.getCurrentUser().getWeight() == null || userManager.getCurrentUser().getWeight() < 0)) {
            CompleteAccountActivity.start(this, true, 1);
        }

        // Used in onActigraphyLoaded to format the time of the latest reading.
        dateFormat = DateFormatUtils.createDateFormat(
                this,
                R.string.date_format_h_mm_eee_mmm_d);

        // Starts loading the most recent goal for the body_mass data type. Weight and body-fat
        // goals both use this data type.
        initMostRecentGoalLoader(MostRecentUserGoalLoaderCallbacks.createArguments("body_mass", null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If account completion does not return RESULT_OK, this page closes, because it was opened
        // without a valid weight.
        if (requestCode == CompleteAccountActivity.REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK)
                finish();
        }

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                UserGoal newGoal = data.getParcelableExtra("newUserGoal");
                if (newGoal != null) {
                    // The page's current goal value is still the old goal here. Worked example:
                    // weight 70 and old goal 80 make currentWeightBelowGoal true. A new goal whose
                    // operator marks a gain gives isGainGoal true, so nothing changed and no
                    // dialog appears. A losing goal instead makes the two flags differ and shows
                    // the info text.
                    boolean currentWeightBelowGoal = userManager.getCurrentUser().getWeight() != null && userManager.getCurrentUser().getWeight() < pageData.getGoalValue();
                    boolean isGainGoal = isGainGoal(newGoal);
                    boolean goalTypeChanged = currentWeightBelowGoal != isGainGoal;

                    if (goalTypeChanged) {
                        MessageDialog dialog = new MessageDialog();
                        dialog.setMessage(getGoalInfoText(isGainGoal));
                        dialog.setPositiveButtonText(getString(android.R.string.ok));

                        // The dialog is informational only; its button just dismisses it.
                        DialogHelper.show(this, dialog, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void bindViews() {
        // Must be set before super.bindViews so that work in the superclass sees the label rather
        // than null.
        weightUnitsLabel = UnitsUtils.getPreferredWeightUnitsLabel(this, sharedPreferences);

        super.bindViews();

        setTitle(getString(R.string.my_weight_heading));
        setToolbarColors(R.color.ua_weight_blue, R.color.white);
        setBackgroundDrawable(R.drawable.bkgd_weight);
        // From here on, pageData is the weight item, so base-class code and later callbacks read
        // and write weight through it.
        pageData = weightPageDataItem;

        pageData.setSubtitle(weightUnitsLabel);

        fatMassDataItem.setSubtitle(getString(R.string.body_fat_submodule_units));

        DatePagingModule trendingWeightMeter = (DatePagingModule) ButterKnife.findById(this,
                R.id.activity_detail_page_weight_trends);
        // Each trends controller gets the current user reference before it is attached to its
        // paging module.
        bodyWeightTrendsController.setUserRef(userManager.getCurrentUserRef());
        trendingWeightMeter.setDatePagingController(bodyWeightTrendsController);

        bodyFatModule = (DailyModule) ButterKnife.findById(this,
                R.id.activity_detail_page_weight_fat_module);
        bodyFatModule.setTintColor(R.color.ua_weight_blue);
        bodyFatModule.setDataTitle(getString(R.string.body_fat_percent_graph_title));
        bodyFatModule.setGoalLabel(getString(R.string.goal_caps));
        // The comparison label gets an empty unit argument because body fat is a percentage.
        bodyFatModule.setComparisonLabel(getString(R.string.weight_comparison_goal_label, ""));
        bodyFatModule.addSubmodule(currentBodyFatPercentGraphModule);
        bodyFatModule.makeSuperScriptVisible();
        bodyFatModule.setInfoListener(new BodyFatGoalLearnMoreListener());
        // Tapping the body-fat goal area opens body-fat goal editing, separate from the daily
        // module's weight goal listener.
        ButterKnife.findById(bodyFatModule, R.id.module_daily_goal_container).setOnClickListener(getBodyFatGoalClickListener());

        DatePagingModule trendingBodyFatMeter = (DatePagingModule) ButterKnife.findById(this,
                R.id.activity_detail_page_weight_fat_trends);
        bodyFatTrendsController.setUserRef(userManager.getCurrentUserRef());
        trendingBodyFatMeter.setDatePagingController(bodyFatTrendsController);
    }

    @Override
    protected void setupDailyModule() {
        super.setupDailyModule();

        dailyModule.setTintColor(R.color.ua_weight_blue);
        dailyModule.setDataTitle(getString(R.string.weight_daily_module_title));
        // Uses the preferred weight units label that bindViews stored.
        dailyModule.setComparisonLabel(getString(R.string.weight_comparison_goal_label, weightUnitsLabel));
        dailyModule.setInfoListener(new WeightGoalLearnMoreListener());
    }

    @Override
    protected void setupPageContainer() {
        super.setupPageContainer();

        fabDetail.setImageResource(R.drawable.fab_weight_blue);
        fabDetail.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ua_weight_blue)));
    }

    @Override
    protected void onActigraphyLoaded(@Nullable Actigraphy actigraphy, @Nullable Actigraphy previousActigraphy) {
        // Both items are reset to the new actigraphy with a value of 0. A day without readings
        // then shows 0 instead of the previous day's value.
        pageData.setActigraphy(actigraphy);
        pageData.setValue(0d);

        fatMassDataItem.setActigraphy(actigraphy);
        fatMassDataItem.setValue(0d);

        boolean calculationSuccessful = false;

        if (actigraphy != null && actigraphy.actigraphyAggregates != null && actigraphy.actigraphyAggregates.bodyMass != null) {
            double bodyWeight = 0d;

            AggregateValue bodyMassAggregate = actigraphy.actigraphyAggregates.bodyMass;
            lastMeasurementDate = bodyMassAggregate.latestDateTimeUtc != null ? new LocalDate(bodyMassAggregate.latestDateTimeUtc) : null;

            // A bodyMass aggregate without a latest value leaves the weight at 0.
            if (bodyMassAggregate.latest != null) {
                bodyWeight = bodyMassAggregate.latest.doubleValue();
            }
            pageData.setValue(bodyWeight);

            String formattedDate = null;
            if (bodyMassAggregate.latestDateTimeUtc != null) {
                // The formatted text has its AM/PM markers lowercased, so for example "AM" becomes
                // "am".
                formattedDate = dateFormat.format(
                        bodyMassAggregate.latestDateTimeUtc)
                        .replace("AM", "am")
                        .replace("PM", "pm");

            }
            // The title is null when the aggregate has no timestamp.
            pageData.setTitle(formattedDate);

            // Fat data is read only when a bodyMass aggregate exists. The fat title reuses the
            // weight reading's formatted date, not a timestamp of its own.
            AggregateValue fatMassAggregate = actigraphy.actigraphyAggregates.fatMassPercent;
            if (fatMassAggregate != null && fatMassAggregate.latest != null) {
                fatMassDataItem.setValue(fatMassAggregate.latest.doubleValue());
                fatMassDataItem.setTitle(formattedDate);
                bodyFatModule.setData(fatMassDataItem);

                // Passes only the actigraphy; the two other arguments are null.
                currentBodyFatPercentGraphModule.update(actigraphy, null, null);

                calculationSuccessful = true;
            }
        }
        // The body fat module and its trends are only shown when a body fat reading exists
        if (!calculationSuccessful) {
            bodyFatModule.setVisibility(View.GONE);
            bodyFatTrendsController.hideContent();
        } else {
            bodyFatModule.setVisibility(View.VISIBLE);
            bodyFatTrendsController.showContent();
        }
    }

    @Override
    protected void onUserGoalsLoaded(List<UserGoal> userGoals) {
        // Defaults are set first: the weight goal is the user's own weight and the body-fat goal
        // is getDefaultBmi(). Matching body_mass goals then overwrite them, and for duplicates the
        // last one in the list wins.
        pageData.setGoalValue(UserGoalHelper.getUserWeight(userManager.getCurrentUser()));
        fatMassDataItem.setGoalValue(UserGoalHelper.getDefaultBmi());

        for (UserGoal userGoal : userGoals) {
            if ("body_mass".equals(userGoal.dataType)) {
                if (BaseDataTypes.FIELD_MASS.getId().equals(userGoal.dataField)) {
                    pageData.setGoalValue(userGoal.value.doubleValue());
                } else if (BaseDataTypes.FIELD_FAT_PERCENT.getId().equals(userGoal.dataField)) {
                    fatMassDataItem.setGoalValue(userGoal.value.doubleValue());
                }
            }
        }

        // Pushed even when the module is hidden, so the goal is in place if a later reading makes
        // it visible.
        bodyFatModule.setData(fatMassDataItem);
    }

    @Override
    protected void onMostRecentGoalsLoaded(List<UserGoal> userGoals) {
        // Uses the same defaults and matching rules as onUserGoalsLoaded, but feeds the trend
        // controllers. A mass goal also stores in preferences whether it is a gain goal.
        bodyWeightTrendsController.setGoal(UserGoalHelper.getUserWeight(userManager.getCurrentUser()));
        bodyFatTrendsController.setGoal(UserGoalHelper.getDefaultBmi());

        for (UserGoal userGoal : userGoals) {
            if ("body_mass".equals(userGoal.dataType)) {
                if (BaseDataTypes.FIELD_MASS.getId().equals(userGoal.dataField)) {
                    bodyWeightTrendsController.setGoal(userGoal.value.doubleValue());
                    sharedPreferences.setIsUserGoalToGainWeight(isGainGoal(userGoal));
                } else if (BaseDataTypes.FIELD_FAT_PERCENT.getId().equals(userGoal.dataField)) {
                    bodyFatTrendsController.setGoal(userGoal.value.doubleValue());
                }
            }
        }
    }

    @Override
    protected void onDateChanged(LocalDate date) {
        // Compares with the base class's date field, not the parameter. If the latest reading
        // falls on that day, the page opens the list of readings, revealed from the floating
        // button. Otherwise it opens the screen to log a new weight.
        if (lastMeasurementDate != null && lastMeasurementDate.equals(this.date)) {
            LogWeightListActivity.launchWithReveal(this, fabDetail, date, pageData.getValue());
        } else {
            LogWeightActivity.start(this);
        }
    }

    @Override
    protected void onDataSourcesLoaded(@NonNull List<DataSource> dataSources) {
        super.onDataSourcesLoaded(dataSources);

        // The same scale check drives the badge on both modules.
        boolean hasDeviceOfType = DeviceTypeResolver.hasScale(dataSources);
        dailyModule.showDeviceBadge(hasDeviceOfType, R.drawable.logo_scale_red, new ScaleSetupListener());
        bodyFatModule.showDeviceBadge(hasDeviceOfType, R.drawable.logo_scale_red, new ScaleSetupListener());
    }

    @Override
    protected DashboardType getDashboardType() {
        return DashboardType.WEIGHT;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.activity_detail_page_weight;
    }

    @Override
    protected View.OnClickListener getDailyGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getTracker().trackEvent("tap_edit_goal_weight_weight_details");
                GoalSettingActivity.start(WeightDashboardDetailActivity.this, GoalType.WEIGHT, pageData.getValue());
            }
        };
    }

    @Override
    protected String getPageName() {
        return "tap_back_weight_detail";
    }

    @Override
    protected String getSessionName() {
        return "change_day_view_weight";
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Weight_Details";
    }

    private String getGoalInfoText(boolean isGainGoal) {
        return isGainGoal ? getString(R.string.weight_info_heavy_goal) : getString(R.string.weight_info_less_goal);
    }

    /**
     * A goal counts as a gain goal when its operator text begins with GREATER_THAN's text. A null
     * goal or null operator counts as not a gain.
     */
    private boolean isGainGoal(UserGoal userGoal) {
        return userGoal != null && userGoal.operator != null
                && userGoal.operator.startsWith(Operator.GREATER_THAN.toString());
    }

    private class WeightGoalLearnMoreListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LearnMoreActivity.start(WeightDashboardDetailActivity.this,
                    getString(R.string.weight_goal_description_title),
                    getString(R.string.learn_more_weight_file_path),
                    R.drawable.icon_info_weight);
        }
    }

    private class BodyFatGoalLearnMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LearnMoreActivity.start(WeightDashboardDetailActivity.this,
                    getString(R.string.bodyfat_goal_description_title),
                    getString(R.string.learn_more_bodyfat_file_path),
                    R.drawable.icon_info_weight);
        }
    }

    private class ScaleSetupListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Scale setup runs through dailyModule, even when the badge tapped is the one on
            // bodyFatModule.
            dailyModule.startOOBE(UaDeviceType.UA_SCALE);
        }
    }
}
