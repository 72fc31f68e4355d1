/*
 * Configures the goal picker for a body-fat percentage target from 1 to 40 with two decimal
 * places. The goal is stored as the fat-percent field of body-mass data under the actigraphy
 * scope. The threshold operator is chosen by comparing the target with the stored goalValue, and
 * the description is built from age- and gender-based ranges for the current user. descriptionRes
 * keeps the base default and is used only when there is no current user.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import android.util.Pair;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.usergoal.UserGoalMetric;
import com.ua.zenvenix.internal.usergoal.UserGoalThresholdMetricBuilderImpl;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class BodyFatGoalSettingController extends BaseGoalSettingController {

    @Inject
    public BodyFatGoalSettingController() {
        super();
        titleRes = R.string.bodyfat_goal_setting_title;
        colorRes = R.color.ua_weight_blue;
        iconRes = R.drawable.editgoals_weight;
        descriptionTitleRes = R.string.bodyfat_goal_description_title;
        // With a range of 1 to 40 and two decimals, minValue and stepSize only restate the base
        // defaults.
        maxValue = 40;
        decimalPlaces = 2;
        pickerLabelRes = R.string.bodyfat_goal_description_picker_label;
        minValue = 1;
        stepSize = 1;
        valueType = DynamicNumberPicker.PickerType.DECIMAL_NUMBER;
    }

    @Override
    public UserGoalMetric createThresholdMetric(Double value) {
        // If the target value is greater than the stored goal value, go with greater than eq operator
        Operator operator = getGoalValue() < value ? Operator.GREATER_THAN_EQUAL : Operator.LESS_THAN_EQUAL;
        return new UserGoalThresholdMetricBuilderImpl()
                .setOperator(operator)
                .setDataTypeField(getDataType(), getDataField())
                .setValue(value)
                .build();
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
        return BaseDataTypes.FIELD_FAT_PERCENT;
    }

    @Override
    public String getLearnMoreFilePath() {
        return BaseApplication.getStringResource(R.string.learn_more_bodyfat_file_path);
    }

    @Override
    public void trackBackTapped() {
        BaseApplication.getAnalytics().trackEvent("tap_back_goal_body_fat");
    }

    @Override
    public void trackSaveTapped() {
        BaseApplication.getAnalytics().trackEvent("tap_save_goal_body_fat");
    }

    @Override
    public void trackValueInputSelected() {
        BaseApplication.getAnalytics().trackEvent("select_goal_value_input_body_fat");
    }

    @Override
    public String getDescription() {
        String description;

        // Without a current user, the description falls back to the base descriptionRes, which
        // this class never sets.
        final User currentUser = userManager.getCurrentUser();

        if (currentUser != null) {
            // Age comes from the birthdate. The first and second values of the athletic and
            // recommended Pairs fill the four format slots in that order.
            final int age = ProfileUtils.getAge(currentUser.getBirthdate());
            final Pair athletic = ProfileUtils.getAthleticBodyFatPercent(currentUser.getGender(), age);
            final Pair recommended = ProfileUtils.getRecommendedBodyFatPercent(currentUser.getGender(), age);

            description = context.getString(R.string.bodyfat_goal_description_text,
                    athletic.first, athletic.second,
                    recommended.first, recommended.second);
        } else {
            description = super.getDescription();
        }
        return description;
    }
}
