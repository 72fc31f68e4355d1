/*
 * Holds a body weight reading and goal stored in kilograms, and shows them in the user's preferred
 * units, converting to pounds for imperial. applyLatestGoal and bindActigraphy fill the inherited
 * goal, value, title and subtitle from goal and actigraphy data, and the text getters then read
 * those values. The preferences dependency arrives through the constructor from the inject
 * adapter.
 */
package com.ua.telrovik.dash.model;

import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

public class WeightDashboardDetailPageDataItem extends DashboardDetailPageDataItem {

    protected DecimalFormat decimalFormat = new DecimalFormat("###,###.#");

    private SharedPreferencesUtils preferencesUtils;

    /**
     * Built when each item is created, from the application context and a localized pattern
     * resource, so the application instance must already exist.
     */
    private final SimpleDateFormat dateFormat =
            DateFormatUtils.getDateFormat(BaseApplication.getInstance().getBaseContext(), R.string.date_format_h_mm_eee_mmm_d);

    @Inject
    public WeightDashboardDetailPageDataItem(final SharedPreferencesUtils preferencesUtils) {
        this.preferencesUtils = preferencesUtils;
    }

    @Override
    public String getValueText() {
        return decimalFormat.format(toPreferredUnits(getValue()));
    }

    @Override
    public String getDeltaText() {
        // The delta is the distance to the goal, not to a previous value, and it carries no sign.
        // For example, goal 70 and value 72.5 in metric units give "2.5".
        return decimalFormat.format(Math.abs(toPreferredUnits(getGoalValue()) - toPreferredUnits(getValue())));
    }

    @Override
    public String getGoalText() {
        return decimalFormat.format(toPreferredUnits(getGoalValue()));
    }

    /**
     * Reads the preference on every call, so a change of unit system shows on the next format.
     * Values are taken as kilograms and converted only for IMPERIAL.
     */
    private double toPreferredUnits(final double value) {
        return preferencesUtils.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL ? ConversionUtils.kgToPounds(value) : value;
    }

    /**
     * Only the last goal in the list is used. A null or empty list, or a last goal that is not
     * body mass with the mass field, leaves the current goal unchanged.
     */
    public void applyLatestGoal(List<UserGoal> userGoals) {
        if (userGoals == null || userGoals.isEmpty()) return;

        UserGoal userGoal = userGoals.get(userGoals.size() - 1);

        if ("body_mass".equals(userGoal.dataType) &&
                BaseDataTypes.FIELD_MASS.getId().equals(userGoal.dataField)) {
            setGoalValue(userGoal.value.doubleValue());
        }
    }

    public void bindActigraphy(@NonNull Actigraphy actigraphy, String subtitle) {
        // Returns with nothing changed if the aggregates, the body mass entry or its latest
        // reading is missing.
        if (actigraphy.actigraphyAggregates == null || actigraphy.actigraphyAggregates.bodyMass == null ||
                actigraphy.actigraphyAggregates.bodyMass.latest == null) return;

        setValue(actigraphy.actigraphyAggregates.bodyMass.latest.doubleValue());
        setTitle(actigraphy.date);
        setSubtitle(subtitle);
        // Replaces the date title set above with the formatted weigh-in time, with AM and PM
        // lowercased. With no timestamp, the title becomes null.
        setTitle(actigraphy.actigraphyAggregates.bodyMass.latestDateTimeUtc != null ?
                dateFormat.format(actigraphy.actigraphyAggregates.bodyMass.latestDateTimeUtc).replace("AM", "am").replace("PM", "pm") : null);
    }

}
