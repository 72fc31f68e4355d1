/*
 * Shows a step count against a step goal. The current value and the goal (the wedge maximum) are
 * both formatted with the default locale's NumberFormat, so 7346 shows with the locale's grouping.
 * The label is the steps string plus a newline, and the wedge opens the steps page.
 */
package com.ua.telrovik.dash.controllers.wedge;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;

import java.text.NumberFormat;

public class StepsWedgeController extends BaseWedgeController {

    public StepsWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }

    @Override
    protected String getFormattedGoalValue() {
        // The goal text is read from getMaxValue, so it reflects whatever maximum the base
        // controller holds at call time.
        return NumberFormat.getInstance().format(getMaxValue());
    }

    @Override
    protected String formatValue(int value) {
        return NumberFormat.getInstance().format(value);
    }

    @Override
    protected String getNonDefaultLabel() {
        return BaseApplication.getStringResource(R.string.steps_caps) + "\n";
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.STEPS;
    }

}
