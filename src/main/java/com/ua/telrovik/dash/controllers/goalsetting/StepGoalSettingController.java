/*
 * Sets up the shared goal-setting flow for a daily step goal. Its title, colour, icon, description
 * and picker label come from app resources, and the values are whole numbers. Goals read the
 * summed steps field of the steps summary. Threshold comparison is inherited from
 * BaseGoalSettingController. Back taps, save taps and value-input selections each send their own
 * tracker event.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

import javax.inject.Inject;

public class StepGoalSettingController extends BaseGoalSettingController {
    @Inject
    public StepGoalSettingController() {
        // Every display resource is fixed in the constructor, before Dagger injects any base-class
        // members, so these setters must not rely on injected fields.
        setTitleRes(R.string.steps_goal_setting_title);
        setColorRes(R.color.ua_activity_red);
        setIconRes(R.drawable.editgoals_steps);
        setDescriptionTitleRes(R.string.steps_goal_description_title);
        setDescriptionRes(R.string.steps_goal_description_text);
        setMaxValue(50);
        setPickerLabelRes(R.string.steps_goal_description_picker_label);
        setMinValue(100);
        // WHOLE_NUMBER tells DynamicNumberPicker to offer integer values only, in contrast to the
        // weight controller's DECIMAL_NUMBER.
        setValueType(DynamicNumberPicker.PickerType.WHOLE_NUMBER);
    }

    @Override
    protected String getScope() {
        return "actigraphy";
    }

    @Override
    public DataType getDataType() {
        return BaseDataTypes.TYPE_STEPS_SUMMARY;
    }

    @Override
    public DataField getDataField() {
        return BaseDataTypes.FIELD_STEPS_SUM;
    }

    @Override
    public String getLearnMoreFilePath() {
        // Resolved through BaseApplication on each call rather than cached, so it always returns
        // the string for the current resource configuration.
        return BaseApplication.getStringResource(R.string.learn_more_steps_file_path);
    }

    @Override
    public void trackBackTapped() {
        BaseApplication.getTracker().trackEvent("tap_back_goal_steps");
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getTracker().trackEvent("tap_save_goal_steps");
    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getTracker().trackEvent("select_goal_value_input_steps");
    }

}
