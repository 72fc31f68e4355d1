/*
 * Pager of three pages showing a step count, calorie burn and distance. The owner pushes values
 * through setSteps, setStepsGoal or bindData, and each of these calls notifyDataSetChanged.
 * Because getItemPosition always answers POSITION_NONE, the pager then discards and rebuilds every
 * page from the current fields. instantiateItem picks the page by position, formats its value, and
 * shows or hides the goal label and unit. Distance goes through meterToMile or meterToKilometer
 * depending on the measurement system in the injected preferences, and the unit label is chosen by
 * the same switch.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.FitTextView;
import com.ua.telrovik.graph.Actigraphy.models.ActigraphyDataSource;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.Convert;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class ActigraphyCenterPageAdapter extends PagerAdapter {

    @Inject SharedPreferencesUtils mSharedPreference;
    /**
     * Steps and stepsGoal both start at 0, and formatStepsGoal treats 0 as an ordinary goal rather
     * than as -1 or -2.
     */
    private int steps = 0;
    private double calories = 0;
    private double distance = 0;
    private int stepsGoal = 0;
    /**
     * Groups thousands and shows no decimals, for example 12345 becomes "12,345" in a locale that
     * uses commas; it is also used for the steps goal.
     */
    private DecimalFormat calorieFormat = new DecimalFormat("###,###");
    /**
     * Always shows two decimals, for example 3.1 becomes "3.10".
     */
    private DecimalFormat distanceFormat= new DecimalFormat("0.00");

    private View.OnClickListener clickListener;
    /**
     * Set from the container on each instantiateItem; formatStepsGoal reads it, so it is valid
     * only after a page has been built.
     */
    Context context;

    public ActigraphyCenterPageAdapter() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public int getCount() {
        // steps, calories and distance
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.actigraphy_center_item, null);
        FitTextView primaryLabel = (FitTextView) v.findViewById(R.id.actigraphy_center_workout_label);
        FitTextView primaryValueText = (FitTextView) v.findViewById(R.id.actigraphy_center_total_count);
        FitTextView bottomLabel = (FitTextView) v.findViewById(R.id.actigraphy_center_steps_goal_title);
        TextView unitText = (TextView) v.findViewById(R.id.actigraphy_center_unit);

        // The listener is attached only to pages built after setOnItemClickListener, since the
        // setter triggers no rebuild; pages already on screen keep what they had.
        if (clickListener != null) {
            primaryLabel.setOnClickListener(clickListener);
            primaryValueText.setOnClickListener(clickListener);
            bottomLabel.setOnClickListener(clickListener);
            unitText.setOnClickListener(clickListener);
            v.setOnClickListener(clickListener);
        }

        switch (position) {
            case 0:
                primaryLabel.setText(context.getResources().getString(R.string.actigraphy_steps));
                primaryValueText.setText(String.valueOf(steps));

                // A goal of -2 hides the goal line, -1 shows the "none" text, and any other value
                // shows the formatted goal, for example 10000 as "10,000" inside the goal title
                // string.
                if (stepsGoal == -2) {
                    bottomLabel.setVisibility(View.INVISIBLE);
                } else {
                    bottomLabel.setText(formatStepsGoal(stepsGoal));
                    bottomLabel.setVisibility(View.VISIBLE);
                }

                unitText.setVisibility(View.GONE);
                break;

            case 1:
                primaryLabel.setText(context.getResources().getString(R.string.actigraphy_calorie_burn));
                // convertCalories turns the stored calories into the display value, which
                // calorieFormat then rounds to a whole number.
                primaryValueText.setText(String.valueOf(calorieFormat.format(UnitConverter.convertCalories(calories))));
                bottomLabel.setVisibility(View.INVISIBLE);
                unitText.setVisibility(View.GONE);
                break;

            case 2:
                primaryLabel.setText(context.getResources().getString(R.string.actigraphy_distance));
                // Distance is the only page with a visible unit, so its value is right-aligned
                // next to the unit label.
                primaryValueText.setAlignRight();
                primaryValueText.setText(String.valueOf(distanceFormat.format(getDisplayDistance())));
                setDistanceUnit(unitText, primaryValueText.getTextSize());
                bottomLabel.setVisibility(View.INVISIBLE);
                unitText.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // Index 0 puts the page first among the container's children; destroyItem removes the same
        // view, which isViewFromObject recognises by identity.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged, which is how new values reach pages already on screen.
        return POSITION_NONE;
    }

    public void setSteps(int value) {
        steps = value;
        notifyDataSetChanged();
    }

    public void setStepsGoal(int value) {
        stepsGoal = value;
        notifyDataSetChanged();
    }

    public void bindData(ActigraphyDataSource data) {
        // Replaces all four values at once, so there is a single rebuild instead of one per field.
        steps = data.getTotalSteps();
        calories = data.getCalories();
        distance = data.getDistance();
        stepsGoal = data.getStepsGoal();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private String formatStepsGoal(int stepsGoal) {
        if (stepsGoal == -2) {
            return ".";
        } else if (stepsGoal == -1) {
            return context.getResources().getString(R.string.actigraphy_center_steps_goal_title_none);
        } else {
            return String.format(context.getResources().getString(R.string.actigraphy_center_steps_goal_title), calorieFormat.format(stepsGoal));
        }
    }

    private double getDisplayDistance() {
        // Any measurement system other than IMPERIAL falls back to meterToKilometer.
        switch (mSharedPreference.getMeasurementSystem()) {
            case IMPERIAL:
                return Convert.meterToMile(distance);
            default:
                return Convert.meterToKilometer(new Double(distance));
        }
    }

    private void setDistanceUnit(TextView unit, int textSize) {
        String unitString;

        // Mirrors the switch in getDisplayDistance so the label matches the converted value; the
        // two switches must change together.
        switch (mSharedPreference.getMeasurementSystem()) {
            case IMPERIAL:
                unitString = BaseApplication.getInstance().getResources().getString(R.string.mile);
                break;
            default:
                unitString = BaseApplication.getInstance().getResources().getString(R.string.kilometer);
                break;
        }
        unit.setText(unitString);
    }
}
