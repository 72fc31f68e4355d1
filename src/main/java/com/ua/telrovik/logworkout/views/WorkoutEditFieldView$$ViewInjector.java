/*
 * Assigns the three child views of a WorkoutEditFieldView by resource id when ButterKnife.inject
 * runs on it, and clears them again.
 */
package com.ua.telrovik.logworkout.views;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.SuffixEditText;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutEditFieldView$$ViewInjector {
    /**
     * findRequiredView fails, using the given field description in its message, when source lacks
     * an id, so the inflated layout must contain all three.
     */
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.views.WorkoutEditFieldView target, Object source) {
        target.statsIcon = (ImageView) finder.findRequiredView(source, R.id.edit_workout_stats_icon, "field 'statsIcon'");
        target.statsLabel = (TextView) finder.findRequiredView(source, R.id.edit_workout_stats_label, "field 'statsLabel'");
        target.statsValue = (SuffixEditText) finder.findRequiredView(source, R.id.edit_workout_stats_value, "field 'statsValue'");
    }

    /**
     * Only nulls the fields; the views themselves are left unchanged.
     */
    public static void reset(com.ua.telrovik.logworkout.views.WorkoutEditFieldView target) {
        target.statsIcon = null;
        target.statsLabel = null;
        target.statsValue = null;
    }
}
