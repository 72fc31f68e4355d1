/*
 * Shows the steps detail page for one date on top of the base detail activity. bindViews gives the
 * total distance and trends controllers the current user and attaches them to their modules. The
 * base class's daily module is restyled for steps and given the injected step graph as a
 * submodule, and the floating button is hidden. Actigraphy callbacks set today's and the previous
 * day's step totals on the shared page data and refresh the graph. Goal callbacks set the daily
 * and trend goals, falling back to a default when none is found.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController;
import com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.details.StepDetailsGraphModule;
import com.ua.telrovik.dash.util.DeviceTypeResolver;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.usergoalcache.MostRecentUserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class StepsDashboardDetailActivity extends BaseDashboardDetailActivity {

    @Inject
    StepsDashboardDetailPageDataItem stepsPageDataItem;

    @Inject
    TotalDistanceController totalDistanceController;

    @Inject
    StepsTrendsController trendsController;

    @Inject
    StepDetailsGraphModule stepDetailsGraphModule;

    /**
     * Date of the actigraphy whose step count was last stored; it lets a reload of the same date
     * keep the higher count.
     */
    private String lastDate;

    /** Start Steps Dashboard Activity */
    public static void start(final Activity activity, final LocalDate start) {
        launchNewTask(activity, DashboardType.STEPS, start);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMostRecentGoalLoader(MostRecentUserGoalLoaderCallbacks.createArguments("steps_summary", null));
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        setTitle(getString(R.string.my_steps_heading));
        setBackgroundDrawable(R.drawable.bkgd_activity);
        setToolbarColors(R.color.ua_activity_red, R.color.white);

        // Points the base class's shared page model at the injected steps item, so later callbacks
        // update that object.
        pageData = stepsPageDataItem;
        pageData.setSubtitle(getString(R.string.steps_caps));

        DatePagingModule totalDistanceModule = (DatePagingModule) ButterKnife.findById(this, R.id.activity_detail_page_steps_total_distance_module);
        // Each date-paging controller gets the current user before it is attached to its module.
        totalDistanceController.setUserRef(userManager.getCurrentUserRef());
        totalDistanceModule.setDatePagingController(totalDistanceController);

        DatePagingModule trendsModule = (DatePagingModule) ButterKnife.findById(this, R.id.dashboard_detail_trends_module);
        trendsController.setUserRef(userManager.getCurrentUserRef());
        trendsModule.setDatePagingController(trendsController);
    }

    @Override
    protected void setupDailyModule() {
        super.setupDailyModule();

        dailyModule.setTintColor(R.color.ua_activity_red);
        dailyModule.setHeroLabel(getString(R.string.steps_caps));
        dailyModule.setDataTitle(getString(R.string.steps_daily_module_title));

        // The step graph becomes part of the daily module; onActigraphyLoaded refreshes it through
        // its update call.
        dailyModule.addSubmodule(stepDetailsGraphModule);
        dailyModule.setInfoListener(new StepsLearnMoreListener());
    }

    @Override
    protected void setupPageContainer() {
        // Replaces the base setup entirely. The floating button is hidden and its
        // CoordinatorLayout behavior is removed, so the layout no longer moves it.
        fabDetail.setVisibility(View.GONE);

        // Detach the fab's layout behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabDetail.getLayoutParams();
        layoutParams.setBehavior(null);
        // The params are set back on the view so the cleared behavior takes effect.
        fabDetail.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActigraphyLoaded(Actigraphy actigraphy, Actigraphy previousDayActigraphy) {
        pageData.setActigraphy(actigraphy);
        // Every link down to the step sum must be present. If any is null the value resets to 0
        // but lastDate is kept, so a later load of that same date stores only a count above 0.
        if (actigraphy != null &&
                actigraphy.actigraphyAggregates != null &&
                actigraphy.actigraphyAggregates.steps != null &&
                actigraphy.actigraphyAggregates.steps.sum != null) {

            // Any fractional part of the sum is dropped.
            int steps = actigraphy.actigraphyAggregates.steps.sum.intValue();

            // need to check if dates are the same, and take the larger value...
            if ((lastDate == null) || (!lastDate.equals(actigraphy.date)) || (steps > pageData.getValue())) {
                pageData.setValue(steps);
                lastDate = actigraphy.date;
            }

        } else {
            // if the actigraphy is empty, reset to 0.
            pageData.setValue(0.0);
        }

        // The previous day's total uses the same null checks but no date check, and falls back to
        // 0.
        if (previousDayActigraphy != null &&
            previousDayActigraphy.actigraphyAggregates != null &&
            previousDayActigraphy.actigraphyAggregates.steps != null &&
            previousDayActigraphy.actigraphyAggregates.steps.sum != null) {

            int previousDaySteps = previousDayActigraphy.actigraphyAggregates.steps.sum.intValue();

            pageData.setPreviousValue(previousDaySteps);

        } else {
            // if the actigraphy is empty, reset to 0.
            pageData.setPreviousValue(0.0);
        }

        // The graph is updated last, with both days and the page date, even when either actigraphy
        // is null.
        stepDetailsGraphModule.update(actigraphy, previousDayActigraphy, date);
    }

    @Override
    protected void onUserGoalsLoaded(List<UserGoal> goals) {
        // Starts from the default steps goal, and each steps_summary goal overrides it. The last
        // matching goal in the list wins, and an empty list keeps the default.
        pageData.setGoalValue(UserGoalHelper.getDefaultStepsGoal());

        // for all goals of type STEPS
        for (UserGoal goal : goals) {
            if ("steps_summary".equals(goal.dataType)) {
                // replace the default goal value with the logged goal value.
                pageData.setGoalValue(goal.value.doubleValue());
            }
        }
    }

    @Override
    protected void onMostRecentGoalsLoaded(List<UserGoal> goals) {
        // Only the first goal is used; an empty list gives the trends chart the default steps
        // goal.
        if (goals.isEmpty()) {
            trendsController.setGoal(UserGoalHelper.getDefaultStepsGoal());
        } else {
            trendsController.setGoal(goals.get(0).value.doubleValue());
        }
    }

    @Override
    protected void onDataSourcesLoaded(@NonNull List<DataSource> sources) {
        super.onDataSourcesLoaded(sources);

        // The badge shows the device type resolved from the sources, and tapping it starts band
        // setup through the daily module.
        dailyModule.showDeviceBadge(DeviceTypeResolver.resolve(sources), R.drawable.logo_band_red, new StepsOobeListener());
    }

    @Override
    protected View.OnClickListener getDailyGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().trackEvent("tap_edit_goal_steps_activity_details");

                // Goal setting is given the currently displayed step count, not the current goal
                // value.
                GoalSettingActivity.start(StepsDashboardDetailActivity.this, GoalType.STEPS, pageData.getValue());
            }
        };
    }

    private class StepsLearnMoreListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Opens the activity goal explanation screen with its title, content file path and
            // icon.
            LearnMoreActivity.start(StepsDashboardDetailActivity.this,
                    getString(R.string.activity_goal_description_title),
                    getString(R.string.learn_more_steps_file_path),
                    R.drawable.icon_info_activity);
        }
    }

    private class StepsOobeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dailyModule.startOOBE(UaDeviceType.UA_BAND);
        }
    }

    @Override
    protected DashboardType getDashboardType() {
        return DashboardType.STEPS;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.activity_detail_page_steps;
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Step_Details";
    }

    @Override
    protected String getPageName() {
        return "tap_back_activity_detail";
    }

    @Override
    protected String getSessionName() {
        return "change_day_view_activity";
    }
}
