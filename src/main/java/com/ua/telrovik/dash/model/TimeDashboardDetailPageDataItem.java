/*
 * Presents durations on the time detail page. It formats the inherited value, goal and change with
 * TimeFormatter, and shows placeholder strings when the inherited noData flag is set. The context
 * field is filled by the inject adapter before these getters are used.
 */
package com.ua.telrovik.dash.model;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.util.StringUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class TimeDashboardDetailPageDataItem extends DashboardDetailPageDataItem {

    @Inject
    @ForApplication
    Lazy<Context> context;

    @Override
    public String getValueText() {
        // The value is truncated to int before formatting. When noData is set, a resource string
        // from the lazy application context is shown instead.
        return noData ? context.get().getString(R.string.workouts_module_rest_hero_value) : TimeFormatter.format((int) getValue());
    }

    @Override
    public String getDeltaText() {
        // The sign comes from comparing the truncated values, and the amount from the absolute
        // difference. For example, value 3600 and previous 5400 give the comparison's sign
        // followed by TimeFormatter.format(1800).
        return noData ? BaseApplication.getStringResource(R.string.no_data_dash) :
                StringUtils.getPlusMinusSignForIntComparison((int)getValue(), (int)getPreviousValue()) + TimeFormatter.format((int) Math.abs(getValue() - getPreviousValue()));
    }

    @Override
    public String getGoalText() {
        // Not guarded by noData, so the goal is formatted even when there is no value.
        return TimeFormatter.format((int) getGoalValue());
    }
}
