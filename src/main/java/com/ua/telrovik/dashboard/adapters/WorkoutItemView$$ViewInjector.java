/*
 * Binds the three row views of a WorkoutItemView by resource id, and clears them again. inject
 * looks up each id in source through the Finder, passing the field name to report if the view is
 * missing, and casts the view to the field's type. reset sets all three fields back to null.
 */
package com.ua.telrovik.dashboard.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.adapters.WorkoutItemView target, Object source) {
        target.iconImageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.workout_params_icon, "field 'iconImageView'");
        target.statNameTextView = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.workout_params_name, "field 'statNameTextView'");
        target.statValueTextView = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.workout_params_value, "field 'statValueTextView'");
    }

    public static void reset(com.ua.telrovik.dashboard.adapters.WorkoutItemView target) {
        target.iconImageView = null;
        target.statNameTextView = null;
        target.statValueTextView = null;
    }
}
