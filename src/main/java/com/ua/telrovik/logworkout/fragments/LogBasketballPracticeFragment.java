/*
 * Shows and collects a basketball practice's stats: three-pointers, field goals and free throws,
 * each as a made and an attempted count. onViewCreatedSafe finds the six EditTexts inside the
 * three rows of the injected container and attaches a text watcher to each. onActivityCreated then
 * fills them from a PracticeBasketballStatBuilder passed in the arguments, if there is one.
 * createSavedState reads the same six fields back into a new builder, along with the duration and
 * start time held by the base fragment. The fields are only assigned in setupStartTimeDial, so it
 * has to run before setupDials or createSavedState touch them.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

import java.util.Date;

public class LogBasketballPracticeFragment extends LogBasketballBaseFragment {

    @InjectView(R.id.view_log_workout_basketball_practice_container)
    LinearLayout mWorkoutBasketballPracticeContainer;

    /**
     * Assigned in setupStartTimeDial, not by injection; they stay null until that runs.
     */
    EditText threePointMade;
    EditText threePointTotal;
    EditText fieldGoalMade;
    EditText fieldGoalTotal;
    EditText freeThrowMade;
    EditText freeThrowTotal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_basketball_practice;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        // setupStartTimeDial dereferences mWorkoutBasketballPracticeContainer, which must already
        // be bound here or every lookup throws a NullPointerException.
        super.onViewCreatedSafe(view, savedInstanceState);
        setupStartTimeDial();
    }

    //======================================================================================================
    // Fragment overrides
    //======================================================================================================

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watchers are already attached, so each setText in setupDials also fires them, just
        // as a user edit would.
        setupDials();
    }

    //======================================================================================================
    // Private Utility Methods
    //======================================================================================================

    private void setupDials() {
        // No arguments, or no parcelable under BASKETBALL_BUILDER, leaves stats null and the six
        // fields untouched.
        PracticeBasketballStatBuilder stats = null;
        if (getArguments() != null){
            stats = getArguments().getParcelable(BASKETBALL_BUILDER);
        }

        if (stats != null) {
            // Example: a stored 4 shows "4", while -1 shows an empty field.
            threePointMade.setText(setDurationColor(stats.getThreePointersMade()));
            threePointTotal.setText(setDurationColor(stats.getThreePointersAttempted()));
            fieldGoalMade.setText(setDurationColor(stats.getFieldGoalsMade()));
            fieldGoalTotal.setText(setDurationColor(stats.getFieldGoalsAttempted()));
            freeThrowMade.setText(setDurationColor(stats.getFreeThrowsMade()));
            freeThrowTotal.setText(setDurationColor(stats.getFreeThrowsAttempted()));
        }
    }

    /**
     * Formats a stat value as text; negative values give an empty string.
     */
    private String setDurationColor(int duration) {
        // Zero is kept as "0"; only values below zero blank the field.
        return duration >= 0 ? Integer.toString(duration) : "";
    }

    /**
     * Each of the three rows reuses the same child ids for title, made and total. Every lookup
     * therefore first finds the row by its own id and then searches inside it; a lookup on the
     * container alone would not tell the rows apart. Each title gets its text plus a pair of
     * string ids through bindClickWithIndex.
     */
    private void setupStartTimeDial() {
        TextView title = (TextView) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById((R.id.log_workout_basketball_stats_title));
        title.setText(getResources().getString(R.string.log_basketball_treys));
        bindClickWithIndex(title, R.string.basketball_stat_3pm_3pa_full_1, R.string.basketball_stat_3pm_3pa_full_2);

        threePointMade = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById((R.id.log_workout_basketball_stats_made));
        // The row itself is fetched again so that both of its watchers can be built around it.
        RelativeLayout treysContainer = (RelativeLayout) mWorkoutBasketballPracticeContainer.findViewById((R.id.log_workout_basketball_practice_trey));
        threePointMade.addTextChangedListener(createStatsTextWatcher(treysContainer));
        threePointTotal = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById((R.id.log_workout_basketball_stats_total));
        // The made and total fields of one row each get their own watcher, but both watchers are
        // built from that row's container.
        threePointTotal.addTextChangedListener(createStatsTextWatcher(treysContainer));

        TextView goalTitle = (TextView) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById((R.id.log_workout_basketball_stats_title));
        goalTitle.setText(getResources().getString(R.string.log_basketball_field_goal));
        bindClickWithIndex(goalTitle, R.string.basketball_stat_fgm_fga_full_1, R.string.basketball_stat_fgm_fga_full_2);
        fieldGoalMade = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById((R.id.log_workout_basketball_stats_made));
        RelativeLayout goalContainer = (RelativeLayout) mWorkoutBasketballPracticeContainer.findViewById((R.id.log_workout_basketball_practice_fg));
        fieldGoalMade.addTextChangedListener(createStatsTextWatcher(goalContainer));
        fieldGoalTotal = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById((R.id.log_workout_basketball_stats_total));
        fieldGoalTotal.addTextChangedListener(createStatsTextWatcher(goalContainer));

        TextView poolTitle = (TextView) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById((R.id.log_workout_basketball_stats_title));
        poolTitle.setText(getResources().getString(R.string.log_basketball_free_throw));
        bindClickWithIndex(poolTitle, R.string.basketball_stat_ftm_fta_full_1, R.string.basketball_stat_ftm_fta_full_2);
        freeThrowMade = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById((R.id.log_workout_basketball_stats_made));
        RelativeLayout poolContainer = (RelativeLayout) mWorkoutBasketballPracticeContainer.findViewById((R.id.log_workout_basketball_practice_ft));
        freeThrowMade.addTextChangedListener(createStatsTextWatcher(poolContainer));
        freeThrowTotal = (EditText) mWorkoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById((R.id.log_workout_basketball_stats_total));
        freeThrowTotal.addTextChangedListener(createStatsTextWatcher(poolContainer));
    }

    /**
     * Blank fields, including those setupDials leaves blank for negative values, go through
     * parseIntOrDefault, so its default decides what they become.
     */
    @Override
    public Parcelable createSavedState() {
        // Rebuilds the builder from what is on screen. The start date is selectedValue truncated to
        // whole milliseconds, and durationMinutes is truncated to a long.
        return new PracticeBasketballStatBuilder().setDuration((long) durationMinutes)
                .setFieldGoalsAttempted(parseIntOrDefault(fieldGoalTotal.getText().toString()))
                .setFieldGoalsMade(parseIntOrDefault(fieldGoalMade.getText().toString()))
                .setFreeThrowsAttempted(parseIntOrDefault(freeThrowTotal.getText().toString()))
                .setFreeThrowsMade(parseIntOrDefault(freeThrowMade.getText().toString()))
                .setStartTime(new Date((long)selectedValue))
                .setThreePointersAttempted(parseIntOrDefault(threePointTotal.getText().toString()))
                .setThreePointersMade(parseIntOrDefault(threePointMade.getText().toString()));
    }
}
