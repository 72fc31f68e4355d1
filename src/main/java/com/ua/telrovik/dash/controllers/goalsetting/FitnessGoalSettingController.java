/*
 * Configures the workout goal picker in one of two modes chosen by valueType: TIME, the
 * constructor default, sets a session-duration goal, and any other type sets a calories-burned
 * goal. Range, label, data type, field, description and unit conversion all switch on valueType,
 * so setValueType must be called before the picker is built or a goal is saved. Calories are shown
 * in kilocalories but stored in joules: saveGoals converts them on the way in and toDisplayValue
 * converts them back for display.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.usergoal.UserGoal;

import java.util.List;

import javax.inject.Inject;

public class FitnessGoalSettingController extends BaseGoalSettingController {

    public static final int DEFAULT_LIMIT = 50;

    @Inject
    public FitnessGoalSettingController() {
        super();
        titleRes = R.string.fitness_goal_setting_title;
        colorRes = R.color.ua_workouts_orange;
        iconRes = R.drawable.editgoals_fitness;
        descriptionTitleRes = R.string.fitness_goal_description_title;
        descriptionRes = R.string.fitness_goal_description_text;
        valueType = DynamicNumberPicker.PickerType.TIME;
    }

    @Override
    public int getMaxValue() {
        // Both range getters ignore the maxValue and minValue fields and return constants chosen
        // by valueType, so setMaxValue and setMinValue have no effect here.
        return valueType == DynamicNumberPicker.PickerType.TIME ? 9 : 5;
    }

    @Override
    public int getMinValue() {
        return valueType == DynamicNumberPicker.PickerType.TIME ? 1 : 10;
    }

    @Override
    public int getPickerLabelRes() {
        return valueType == DynamicNumberPicker.PickerType.TIME ?
                R.string.fitness_goal_description_duration_picker_label : R.string.kcalories;
    }

    @Override
    public double toDisplayValue(double value) {
        if (valueType == DynamicNumberPicker.PickerType.TIME) {
            return super.toDisplayValue(value);
        } else {
            // Stored calorie values are joules and are converted to kilocalories for display,
            // while durations pass through unchanged.
            return ConversionUtils.joulesToKilocalories(value);
        }
    }

    @Override
    protected String getScope() {
        return "sessions";
    }

    @Override
    public DataType getDataType() {
        // The data type and the field switch on the same test, so a threshold always pairs
        // sessions with the duration sum, or energy expended with the energy sum.
        return valueType == DynamicNumberPicker.PickerType.TIME ? BaseDataTypes.TYPE_SESSIONS_SUMMARY : BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY;
    }

    @Override
    public DataField getDataField() {
        return valueType == DynamicNumberPicker.PickerType.TIME ? BaseDataTypes.FIELD_SESSIONS_DURATION_SUM : BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM;
    }

    @Override
    public void saveGoals(List<UserGoal> goals, double initialValue) {
        if (valueType == DynamicNumberPicker.PickerType.TIME) {
            super.saveGoals(goals, initialValue);
        } else {
            // Picker kilocalories become joules before the base save runs, so
            // createThresholdMetric stores the threshold in joules; durations pass through
            // unchanged.
            super.saveGoals(goals, ConversionUtils.kilocaloriesToJoules(initialValue));
        }
    }

    @Override
    public String getLearnMoreFilePath() {
        return BaseApplication.getStringResource(R.string.learn_more_fitness_file_path);
    }

    @Override
    public void trackBackTapped() {
        BaseApplication.getAnalytics().trackEvent("tap_back_goal_workouts");
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getAnalytics().trackEvent("tap_save_goal_workouts");
    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getAnalytics().trackEvent("select_goal_value_input_workout_duration");
    }

    @Override
    public String getDescription() {
        String description;
        if (valueType == DynamicNumberPicker.PickerType.TIME) {
            description = BaseApplication.getStringResource(R.string.fitness_goal_description_text);
        } else {
            // In calorie mode, the description formats the user-based default burn goal into the
            // string resource.
            description = String.format(
                    BaseApplication.getStringResource(R.string.fitness_goal_calories_burned_description_text),
                    GoalUtils.getDefaultCalorieBurnGoalBasedOnUser(userManager.getCurrentUser()));
        }
        return description;
    }
}
