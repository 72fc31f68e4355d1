/*
 * Shows a calorie formula of goal, food, exercise and remaining values. update is left empty, so
 * the numbers arrive through bindEnergy instead, which formats them and caches them as strings.
 * createView inflates the layout, binds the views and writes the cached strings, so a view created
 * after a bind shows the last bound values. A tap on the header is passed on to the listener, if
 * one is set.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.ui.widget.TextView;

import java.text.NumberFormat;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class CaloriesRemainingDailySubmodule extends BaseDashboardDailySubmodule {

    @Inject
    public CaloriesRemainingDailySubmodule() {

    }

    @InjectView(R.id.calories_formula_goal_value)
    TextView goalValue;

    @InjectView(R.id.calories_formula_food_value)
    TextView foodValue;

    @InjectView(R.id.calories_formula_exercise_value)
    TextView exerciseValue;

    @InjectView(R.id.calories_formula_remaining_value)
    TextView remainingValue;

    /**
     * These four strings are the cached formatted values. They stay null until the first
     * bindEnergy call, and updateTexts shows them as "0" until then.
     */
    private String goalText;
    private String foodText;
    private String exerciseText;
    private String remainingText;

    @Override
    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.module_daily_calories_remaining, parent, false);
        ButterKnife.inject(this, v);
        // If bindEnergy has not run yet, all four values read "0" at this point.
        updateTexts();
        return v;
    }

    @Override
    public void update(@Nullable Actigraphy today, @Nullable Actigraphy previous, LocalDate lastDateWeHaveData) {
        // values are set through bindEnergy instead
    }

    /**
     * The listener is optional, hence the null check. Without it the tap does nothing.
     */
    @OnClick(R.id.calories_remaining_header)
    void onCaloriesRemainingHeaderClick() {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "0". Every view write happens here,
     * and each needs the fields bound by createView.
     */
    private void updateTexts() {
        goalValue.setText(TextUtils.isEmpty(goalText) ? "0" : goalText);
        foodValue.setText(TextUtils.isEmpty(foodText) ? "0" : foodText);
        exerciseValue.setText(TextUtils.isEmpty(exerciseText) ? "0" : exerciseText);
        remainingValue.setText(TextUtils.isEmpty(remainingText) ? "0" : remainingText);
    }

    /**
     * Formats each energy value with the default locale's grouping, for example 1500 becomes
     * "1,500" in an English locale, then writes all four at once. updateTexts writes to the bound
     * views, so createView must have run on this instance first.
     */
    public void bindEnergy(@NonNull MfpDailyEnergy energy) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        goalText = nf.format(energy.goal);
        foodText = nf.format(energy.consumed);
        exerciseText = nf.format(energy.burnedFromExercise);
        remainingText = nf.format(energy.remaining);
        updateTexts();
    }
}
