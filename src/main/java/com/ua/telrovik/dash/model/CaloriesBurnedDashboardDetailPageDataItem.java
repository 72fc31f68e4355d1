/*
 * A calories-burned detail item. When noData is set, the value and delta show fixed string
 * resources; otherwise the value is a whole grouped number and the delta is the signed change from
 * the previous value. Only the goal is converted from joules to kilocalories before formatting,
 * while the value and previous value are formatted as stored.
 */
package com.ua.telrovik.dash.model;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ConversionUtils;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class CaloriesBurnedDashboardDetailPageDataItem extends DashboardDetailPageDataItem {

    private static final DecimalFormat WHOLE_FORMAT = new DecimalFormat("###,###");
    /**
     * Positive results get a plus sign, and negative ones reuse the positive grouping with a
     * minus. For example, 1234.6 minus 1000 gives "+235", and -1500 gives "-1,500".
     */
    private static final DecimalFormat SIGNED_FORMAT = new DecimalFormat("+#,###,###;-#");

    @Inject
    public CaloriesBurnedDashboardDetailPageDataItem() {
        super();
    }

    @Override
    public String getValueText() {
        return noData
                ? BaseApplication.getStringResource(R.string.workouts_module_rest_hero_value)
                : WHOLE_FORMAT.format(getValue());
    }

    @Override
    public String getDeltaText() {
        return noData
                ? BaseApplication.getStringResource(R.string.no_data_dash)
                : SIGNED_FORMAT.format(getValue() - getPreviousValue());
    }

    @Override
    public String getGoalText() {
        // The goal text ignores noData and is always derived from the goal value.
        return WHOLE_FORMAT.format(ConversionUtils.joulesToKilocalories(getGoalValue()));
    }
}
