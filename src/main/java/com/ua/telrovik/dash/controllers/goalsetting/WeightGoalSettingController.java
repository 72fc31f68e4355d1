/*
 * Sets up the shared goal-setting flow for a body-mass goal. Values are stored in kilograms and
 * shown in pounds when the user's system is not metric. The constructor takes the measurement
 * system from preferences and sizes the picker and its label from it. The threshold operator
 * depends on whether the goal is above the user's current weight. The description gives suggested
 * ranges around that weight when it is known.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitsUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.usergoal.UserGoal;
import com.ua.zenvenix.internal.usergoal.UserGoalMetric;
import com.ua.zenvenix.internal.usergoal.UserGoalThresholdMetricBuilderImpl;
import com.ua.zenvenix.user.User;

import java.util.List;

import javax.inject.Inject;

public class WeightGoalSettingController extends BaseGoalSettingController {

    /**
     * 5% margin applied on each side of the current weight to form the inner suggested range in
     * getDescription.
     */
    private static final Double LOWER_MARGIN_RATIO = 0.05;
    /**
     * 15% margin that forms the outer suggested range in getDescription.
     */
    private static final Double WIDE_MARGIN_RATIO = 0.15;

    /**
     * Captured once in the constructor and used by saveGoals; a preference change after
     * construction does not update it.
     */
    private MeasurementSystem measurementSystem;
    /**
     * Filled in by the adapter after construction and read by toDisplayValue on every call, so it
     * reflects the current preference.
     */
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    public WeightGoalSettingController(SharedPreferencesUtils preferencesUtils) {

        measurementSystem = preferencesUtils.getUserPreferredMeasurementSystem();

        setTitleRes(R.string.weight_goal_setting_title);
        setColorRes(R.color.ua_weight_blue);
        setIconRes(R.drawable.editgoals_weight);
        setDescriptionTitleRes(R.string.weight_goal_description_title);
        setDescriptionRes(R.string.weight_goal_description_text_no_weight);
        // The cap depends on the unit: 225 for the metric picker, 500 for the other system.
        setMaxValue(measurementSystem == MeasurementSystem.METRIC ? 225 : 500);
        setDecimalPlaces(measurementSystem == MeasurementSystem.METRIC ? 2*10 : 2*20);
        setPickerLabelRes(UnitsUtils.getPreferredWeightUnitsLabel(preferencesUtils));
        setMinValue(1);
        setValueType(DynamicNumberPicker.PickerType.DECIMAL_NUMBER);
    }

    @Override
    public UserGoalMetric createThresholdMetric(Double value) {
        // A goal above the known current weight becomes GREATER_THAN_EQUAL; anything else,
        // including an unknown weight, becomes LESS_THAN_EQUAL. Example: at a current weight of
        // 80, a goal of 75 gives LESS_THAN_EQUAL and a goal of 85 gives GREATER_THAN_EQUAL.
        final Operator operator = userManager.getCurrentUser().getWeight() != null &&
                                  userManager.getCurrentUser().getWeight() < value ?
                                                Operator.GREATER_THAN_EQUAL :
                                                Operator.LESS_THAN_EQUAL;

        return new UserGoalThresholdMetricBuilderImpl()
                .setOperator(operator)
                .setDataTypeField(getDataType(), getDataField())
                .setValue(value)
                .build();
    }

    @Override
    public double toDisplayValue(double value) {
        // Stored values are in kilograms, so a non-metric preference converts them to pounds for
        // display, and metric values go to the base implementation.
        if (sharedPreferencesUtils.getUserPreferredMeasurementSystem() != MeasurementSystem.METRIC) {
            return ConversionUtils.kgToPounds(value);
        }
        return super.toDisplayValue(value);
    }

    @Override
    protected String getScope() {
        return "actigraphy";
    }

    @Override
    public DataType getDataType() {
        return BaseDataTypes.TYPE_BODY_MASS;
    }

    @Override
    public DataField getDataField() {
        return BaseDataTypes.FIELD_MASS;
    }

    @Override
    public void saveGoals(List<UserGoal> goals, double value) {
        // The reverse of toDisplayValue: a non-metric entry is converted from pounds to kilograms
        // before saving, based on the system read at construction.
        if(measurementSystem != MeasurementSystem.METRIC) {
            super.saveGoals(goals, ConversionUtils.poundsToKg(value));
        } else {
            super.saveGoals(goals, value);
        }
    }

    @Override
    public String getLearnMoreFilePath() {
        return BaseApplication.getStringResource(R.string.learn_more_weight_file_path);
    }

    @Override
    public void trackBackTapped() {
        BaseApplication.getTracker().trackEvent("tap_back_goal_weight");
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getTracker().trackEvent("tap_save_goal_weight");

    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getTracker().trackEvent("select_goal_value_input_weight");
    }

    @Override
    public String getDescription() {
        // The unit chosen here follows the user's display measurement system, not the preference
        // that toDisplayValue reads.
        final User currentUser = userManager.getCurrentUser();

        if(currentUser != null) {
            Double userWeight = currentUser.getWeight();

            if(userWeight != null) {
                final int weightLabelRes;

                if(currentUser.getDisplayMeasurementSystem() != MeasurementSystem.METRIC) {
                    userWeight = ConversionUtils.kgToPounds(userWeight);
                    weightLabelRes = R.string.imperial_pounds;
                } else {
                    weightLabelRes = R.string.metric_kilograms;
                }

                // Fills four bounds, truncated toward zero by the int casts, plus a unit label.
                // Example: at 80 kg the values are 80-12=68, 80-4=76, 80+4=84 and 80+12=92; at 81
                // the first is 81-12.15=68.85, which becomes 68.
                return context.getString(
                        R.string.weight_goal_description_text_weight,
                        (int) (userWeight - userWeight * WIDE_MARGIN_RATIO),
                        (int) (userWeight - userWeight * LOWER_MARGIN_RATIO),
                        (int) (userWeight + userWeight * LOWER_MARGIN_RATIO),
                        (int) (userWeight + userWeight * WIDE_MARGIN_RATIO),
                        context.getString(weightLabelRes)
                );
            }
        }

        // Used when there is no current user or the user has no weight, which gives the base
        // description instead of the ranged text.
        return super.getDescription();
    }
}
