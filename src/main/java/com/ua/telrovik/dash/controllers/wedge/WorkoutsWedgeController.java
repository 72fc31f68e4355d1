/*
 * Shows workout progress either as a duration or, for the "energy_expended_summary" goal type, as
 * a grouped count. A rest-day flag overrides the normal flow: the value is pinned to the goal, the
 * wedge counts as over goal and outside the normal range, and the value text becomes the rest
 * string. setRestDay must be called before values arrive, since setCurrentValue and setRangeValues
 * read the flag when they are called.
 */
package com.ua.telrovik.dash.controllers.wedge;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;

import java.text.DecimalFormat;

public class WorkoutsWedgeController extends BaseWedgeController {

    /**
     * Groups digits in threes, so 12345 formats as 12,345.
     */
    private static final DecimalFormat COUNT_FORMAT = new DecimalFormat("###,###");
    private boolean restDay;

    public WorkoutsWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }


    @Override
    protected String getFormattedGoalValue() {
        return "energy_expended_summary".equals(getGoalType())
                ? COUNT_FORMAT.format(getMaxValue())
                : TimeFormatter.formatDuration(getMaxValue());
    }

    @Override
    protected void setWedgeText(int value) {
        // The custom text path runs only for energy goals on non-rest days; every other case uses
        // the base text.
        if ("energy_expended_summary".equals(getGoalType()) && !restDay) {
            if (container != null) {
                container.setWedgeLabel(getDefaultLabel());
                // Inside the normal range only the goal text changes; the value text is left as is.
                if (isNormalRange(value)) {
                    container.setUserGoalText(getFormattedGoalValue());
                } else {
                    // Compares the stored currentValue field, not the value passed in, to pick
                    // between the goal-achieved label and the burned label.
                    if (currentValue >= goalValue) {
                        container.setWedgeSecondaryLabel(getGoalAchievedLabel());
                    } else {
                        container.setWedgeSecondaryLabel(BaseApplication.getStringResource(R.string.dashboard_wheel_wedge_calories_burned));
                    }
                    // Outside the normal range, the value is shown as a raw count rather than as a
                    // duration.
                    container.setWedgeValueText(COUNT_FORMAT.format(value));
                }
            }
        } else {
            super.setWedgeText(value);
        }
    }

    @Override
    protected String formatValue(int value) {
        return restDay
                ? BaseApplication.getStringResource(R.string.workouts_module_rest_hero_value)
                : TimeFormatter.formatDuration(value);
    }

    @Override
    protected String getNonDefaultLabel() {
        return BaseApplication.getStringResource(R.string.hours_caps) + "\n";
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.WORKOUTS;
    }

    public void setRestDay(boolean restDay) {
        this.restDay = restDay;
    }

    @Override
    public boolean isNormalRange(int value) {
        // On a rest day the wedge is never in the normal range, which sends setWedgeText down its
        // else branch.
        return !restDay && super.isNormalRange(value);
    }

    @Override
    protected boolean isOverGoal(int value) {
        return restDay || super.isOverGoal(value);
    }

    @Override
    public void setCurrentValue(int value) {
        if(restDay){
            // On a rest day the incoming value is ignored and the wedge is shown as exactly at
            // goal.
            super.setCurrentValue(goalValue);
        }else{
            super.setCurrentValue(value);
        }
    }

    @Override
    public void setRangeValues(int minValue, int maxValue) {
        if(restDay){
            // On a rest day the range is left unchanged and the current value is pinned to the
            // goal instead.
            super.setCurrentValue(goalValue);
        }else {
            super.setRangeValues(minValue, maxValue);
        }
    }

}
