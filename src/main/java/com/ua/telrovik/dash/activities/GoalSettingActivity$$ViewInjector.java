/*
 * Binds the goal setting screen's views to GoalSettingActivity fields and forwards their clicks to
 * its handler methods. inject first runs the base activity's binder, then looks up each view by id
 * in source through the Finder and casts it to the field's type. For clickable views it attaches a
 * listener that calls the matching activity method with the clicked view. reset clears the same
 * fields after the base reset.
 */
package com.ua.telrovik.dash.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.telrovik.ui.widget.RadioButton;

public class GoalSettingActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final GoalSettingActivity target, Object source) {
        // Base class views are bound first, so inherited fields are already set when the lookups
        // below run.
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        View view;
        // findRequiredView fails if the id is not in the layout; the quoted text names the field
        // and method for that error.
        view = finder.findRequiredView(source, R.id.goal_setting_save_button, "field 'saveButton' and method 'saveGoal'");
        target.saveButton = (Button) view;
        // target is final so these anonymous listeners can call back into the activity; each click
        // passes the clicked view itself as the argument.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.saveGoal(p0);
            }
        });
        target.descriptionLayout = (ViewGroup) finder.findRequiredView(source, R.id.goal_setting_description_layout, "field 'descriptionLayout'");
        target.descriptionImage = (ImageView) finder.findRequiredView(source, R.id.goal_setting_description_image, "field 'descriptionImage'");
        target.descriptionTitle = (TextView) finder.findRequiredView(source, R.id.goal_setting_description_title, "field 'descriptionTitle'");
        target.descriptionText = (TextView) finder.findRequiredView(source, R.id.goal_setting_description_text, "field 'descriptionText'");
        target.numberPicker = (DynamicNumberPicker) finder.findRequiredView(source, R.id.goal_setting_number_picker, "field 'numberPicker'");
        target.goalSettingRadioButtonGroup = (LinearLayout) finder.findRequiredView(source, R.id.goal_setting_radio, "field 'goalSettingRadioButtonGroup'");
        view = finder.findRequiredView(source, R.id.fitness_goal_radio_duration, "field 'durationRadio' and method 'durationGoalClicked'");
        target.durationRadio = (RadioButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.durationGoalClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fitness_goal_radio_calories, "field 'caloriesRadio' and method 'fitnessCaloriesBurnedGoalClicked'");
        target.caloriesRadio = (RadioButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.fitnessCaloriesBurnedGoalClicked(p0);
            }
        });
        // The learn-more button has no field; only its click is bound.
        view = finder.findRequiredView(source, R.id.goal_setting_description_button, "method 'learnMoreClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.learnMoreClick(p0);
            }
        });

    }

    /**
     * Nulls the same nine fields that inject set; the learn-more button has no field to clear.
     */
    public static void reset(GoalSettingActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        target.saveButton = null;
        target.descriptionLayout = null;
        target.descriptionImage = null;
        target.descriptionTitle = null;
        target.descriptionText = null;
        target.numberPicker = null;
        target.goalSettingRadioButtonGroup = null;
        target.durationRadio = null;
        target.caloriesRadio = null;

    }

}
