/*
 * Sets up the shared goal-setting flow for a total sleep duration goal. Goals use the sleep
 * summary's summed sleep time field, with a ceiling of 24 * 60 * 60 = 86400, one full day in
 * seconds. No threshold builder is overridden, so goal comparison follows
 * BaseGoalSettingController. Save and value-input taps are tracked and back taps are ignored.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

import javax.inject.Inject;

public class SleepDurationGoalSettingController extends BaseGoalSettingController {

    @Inject
    public SleepDurationGoalSettingController() {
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
        // A summed field, unlike the averaged onset and awakening fields used by the bed-time and
        // wake-time controllers.
        return BaseDataTypes.FIELD_SLEEP_TIME_SUM;
    }

    @Override
    public String getLearnMoreFilePath() {
        return "";
    }

    @Override
    public void trackBackTapped() {
        // Empty
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getTracker().trackEvent("tap_save_goal_sleep_dur");
    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getTracker().trackEvent("select_goal_value_input_sleep_dur");
    }
}
