package com.ua.telrovik.logworkout.fragments;

import android.os.Parcelable;

import com.ua.telrovik.config.BaseFragment;

/**
 * 
 * Base fragment for a single Log Workout screen.
 * 
 */

public abstract class AbstractLogWorkoutFragment extends BaseFragment {
    
    protected double durationMinutes = 0;
    protected double selectedValue = -1;
    
    public abstract Parcelable createSavedState();

    public long getDurationSeconds() {
        // Minutes to whole seconds, rounded: 1.5 gives 90, 0.99 gives 59.
        return Math.round(durationMinutes * 60);
    }
    
    /*
     * Returns the selected value if it has been set, otherwise -1 for an unselected value.
     */
    public double getSelectedValue() {
        return selectedValue;
    }
    
    public boolean isValueAdjustable() {
        return true;
    }
}
