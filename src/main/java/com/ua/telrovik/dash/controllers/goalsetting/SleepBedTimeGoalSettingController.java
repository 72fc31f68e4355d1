/*
 * Configures the shared goal-setting flow for a bed-time goal. Goals read the sleep summary's
 * average initial sleep onset field. Values are capped at 24 * 60 * 60 = 86400, which is one day
 * in seconds. The goal is met when the measured onset is at or below the chosen value. Save taps
 * and value-input selections are sent to the application tracker; back taps send nothing.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.usergoal.UserGoalMetric;
import com.ua.zenvenix.internal.usergoal.UserGoalThresholdMetricBuilderImpl;

import javax.inject.Inject;

public class SleepBedTimeGoalSettingController extends BaseGoalSettingController {

    @Inject
    public SleepBedTimeGoalSettingController() {
        setMaxValue(24 * 60 * 60);
    }

    @Override
    protected String getScope() {
        return "actigraphy";
    }

    @Override
    public DataType getDataType() {
        return BaseDataTypes.TYPE_SLEEP_SUMMARY;
    }

    @Override
    public DataField getDataField() {
        return BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG;
    }

    @Override
    public String getLearnMoreFilePath() {
        // An empty path, whereas the step and weight controllers look theirs up from a string
        // resource.
        return "";
    }

    @Override
    public void trackBackTapped() {
        // Empty
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getTracker().trackEvent("tap_save_goal_sleep_bed_time");
    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getTracker().trackEvent("select_goal_value_input_sleep_bed_time");
    }

    @Override
    public UserGoalMetric createThresholdMetric(Double value) {
        // LESS_THAN_EQUAL means an onset value of, say, 80000 meets a goal of 82800 but not a goal
        // of 79000.
        return new UserGoalThresholdMetricBuilderImpl()
            .setOperator(Operator.LESS_THAN_EQUAL)
            .setDataTypeField(getDataType(), getDataField())
            .setValue(value)
            .build();
    }
}
