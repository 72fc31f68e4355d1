/*
 * Shows sleep as a duration. The current value and the goal (the wedge maximum) both pass through
 * TimeFormatter.formatDuration, so both are in the same units. The label is the hours string, and
 * the wedge opens the sleep page.
 */
package com.ua.telrovik.dash.controllers.wedge;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;

public class SleepWedgeController extends BaseWedgeController {

    public SleepWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }

    @Override
    protected String formatValue(int value) {
        return TimeFormatter.formatDuration(value);
    }

    @Override
    protected String getFormattedGoalValue() {
        return TimeFormatter.formatDuration(getMaxValue());
    }

    @Override
    protected String getNonDefaultLabel() {
        // The trailing newline puts the label on its own line above whatever text follows it.
        return BaseApplication.getStringResource(R.string.hours_caps) + "\n";
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.SLEEP;
    }

}
