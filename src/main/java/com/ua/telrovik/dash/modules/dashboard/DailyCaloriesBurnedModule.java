/*
 * Supplies a daily dashboard row that shows today's expended energy sum and its signed change from
 * the previous day's. createView must run first, since it inflates the row and binds the fields
 * that update later writes to.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DailyCaloriesBurnedModule extends BaseDashboardDailySubmodule {
    
    @InjectView(R.id.module_today_value) TextView todayCaloriesValue;
    @InjectView(R.id.module_yesterday_value) TextView yesterdayCaloriesValue;

    @InjectView(R.id.module_today_unit) TextView todayCaloriesUnit;
    @InjectView(R.id.module_yesterday_unit) TextView yesterdayCaloriesUnit;

    @InjectView(R.id.daily_sub_module_title) TextView title;
    
    /**
     * Groups thousands and drops a zero fraction, so an int such as 12345 prints as 12,345.
     */
    private static final DecimalFormat energyFormat = new DecimalFormat("###,###.#");
    /**
     * Positive and zero results get a leading plus and negatives a minus, with grouping taken from
     * the first pattern: 200 gives +200, 0 gives +0, -1234 gives -1,234.
     */
    private static final DecimalFormat signedDifferenceFormat = new DecimalFormat("+#,###,###;-#");
    
    @Inject
    public DailyCaloriesBurnedModule() {
    }

    @Override
    public View createView(Context context, ViewGroup root) {
        // Not attached to root: root only supplies the layout params type, and the caller adds the
        // view itself, as DailyModule.addSubmodule does.
        View view = LayoutInflater.from(context).inflate(R.layout.fitness_daily_sub_module, root, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void update(Actigraphy actigraphy, Actigraphy previousActigraphy, LocalDate todayDate) {
        title.setText(R.string.workouts_module_daily_calories_burned_title);
        // A missing day counts as 0, so with no previous data the difference equals today's total,
        // for example 1500 and null give +1,500.
        int calories = actigraphy != null ? actigraphy.getEnergyExpendedSum() : 0;
        int previousCalories = previousActigraphy != null ? previousActigraphy.getEnergyExpendedSum() : 0;

        todayCaloriesValue.setText(energyFormat.format(calories));
        todayCaloriesUnit.setText(R.string.workouts_module_daily_calories_burned_units);
        yesterdayCaloriesValue.setText(signedDifferenceFormat.format(calories - previousCalories));
        yesterdayCaloriesUnit.setText(R.string.workouts_module_daily_calories_burned_units);
    }
}
