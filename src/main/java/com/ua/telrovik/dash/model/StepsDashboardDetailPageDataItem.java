/*
 * Formats step counts, step goals and the change from the previous value for the steps detail
 * page, using the value getters inherited from DashboardDetailPageDataItem.
 */
package com.ua.telrovik.dash.model;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class StepsDashboardDetailPageDataItem extends DashboardDetailPageDataItem {

    /**
     * Groups thousands and keeps at most one decimal, for example 12345.67 becomes "12,345.7".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###,###.#");
    /**
     * Gives a leading + for positive results and - for negative ones, with no decimals. For
     * example 1234 - 1000 gives "+234", and 1000 - 1234 gives "-234".
     */
    private static final DecimalFormat signedDecimalFormat = new DecimalFormat("+#,###,###;-#");

    @Inject
    public StepsDashboardDetailPageDataItem() {
        super();
    }

    @Override
    public String getValueText() {
        return decimalFormat.format(getValue());
    }

    @Override
    public String getDeltaText() {
        return signedDecimalFormat.format(getValue() - getPreviousValue());
    }

    @Override
    public String getGoalText() {
        return decimalFormat.format(getGoalValue());
    }
}
