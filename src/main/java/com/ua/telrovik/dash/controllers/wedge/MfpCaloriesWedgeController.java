/*
 * Shows calories consumed as a plain number, with no scaling or mirroring. Both the current value
 * and the goal (taken from getMaxValue) are formatted with the default locale's NumberFormat, so
 * grouping separators follow the device locale. Tapping it leads to the nutrition page.
 */
package com.ua.telrovik.dash.controllers.wedge;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;

import java.text.NumberFormat;

public class MfpCaloriesWedgeController extends BaseWedgeController{

    public MfpCaloriesWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }

    @Override
    protected String getFormattedGoalValue() {
        // The goal text is the wedge maximum, so the wheel fills exactly when the value reaches
        // the goal.
        return NumberFormat.getInstance().format(getMaxValue());
    }

    @Override
    protected String formatValue(int value) {
        return NumberFormat.getInstance().format(value);
    }

    @Override
    protected String getNonDefaultLabel() {
        return BaseApplication.getStringResource(R.string.actigraphy_calories_consumed);
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.NUTRITION;
    }
}
