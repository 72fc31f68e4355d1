/*
 * Sets up a tracking variant of the workout fragment: before the base setup runs, it turns on
 * time-only mode and relabels the duration and distance dial titles as goals.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class TrackWorkoutFragment extends BaseWorkoutFragment {

    @InjectView(R.id.log_workout_dial_text_duration)
    TextView mDurationDialTitle;

    @InjectView(R.id.log_workout_text_distance)
    TextView mDistanceDialTitle;

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        // Unlike LogWorkoutFragment, this fragment runs its own setup before the call to super.
        setTimeOnly(true);
        mDurationDialTitle.setText(R.string.duration_goal);
        mDistanceDialTitle.setText(R.string.distance_goal);
        super.onViewCreatedSafe(view, savedInstanceState);
    }
}
