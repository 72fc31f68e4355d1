/*
 * A body-fat detail item that formats the value, the goal and the unsigned gap between them with
 * grouping and at most one decimal. For example, goal 20 and value 23.46 give a gap of 3.46, shown
 * as "3.5".
 */
package com.ua.telrovik.dash.model;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class BodyFatDashboardDetailPageDataItem extends DashboardDetailPageDataItem {

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###,###.#");

    @Inject
    public BodyFatDashboardDetailPageDataItem() {
        super();
    }

    @Override
    public String getValueText() {
        return DECIMAL_FORMAT.format(getValue());
    }

    @Override
    public String getDeltaText() {
        double delta = getGoalValue() - getValue();
        return DECIMAL_FORMAT.format(Math.abs(delta));
    }

    @Override
    public String getGoalText() {
        return DECIMAL_FORMAT.format(getGoalValue());
    }
}
