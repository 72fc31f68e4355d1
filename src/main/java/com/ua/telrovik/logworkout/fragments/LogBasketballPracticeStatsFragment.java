/*
 * Collects basketball practice shot stats: three-point, field-goal and free-throw made and
 * attempted counts. setupStatsViews labels each of the three stat rows, attaches coachmarks and
 * keeps references to each row's made and total inputs. loadStatsFromArguments then fills those
 * inputs from a parceled PracticeBasketballStatBuilder. buildStatBuilder reads them back into a
 * new builder, together with duration, start and end time and user id. The inputs are only
 * assigned in setupStatsViews, so both other methods depend on it having run first.
 */
package com.ua.telrovik.logworkout.fragments;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

import java.util.Date;

public class LogBasketballPracticeStatsFragment extends LogSportsWorkoutStatsFragment {

    /**
     * All row lookups in setupStatsViews start from this container.
     */
    @InjectView(R.id.view_log_workout_basketball_practice_container)
    LinearLayout workoutBasketballPracticeContainer;

    /**
     * Made and attempted inputs per shot type stay null until setupStatsViews assigns them.
     */
    EditText threeMade;
    EditText threeTotal;

    EditText fieldGoalMade;
    EditText fieldGoalTotal;

    EditText freeThrowMade;
    EditText freeThrowTotal;

    /**
     * Returns the basketball practice layout resource id.
     */
    @Override
    public int getMeasurementSystem() {
        return R.layout.view_log_workout_basketball_practice;
    }

    @Override
    public void setupStatsViews() {
        super.setupStatsViews();

        // Each row reuses the same inner ids for title, made and total, so every lookup is scoped
        // to the row first. A findViewById on the container alone would return the first row's
        // match for all three rows.
        TextView textView = ((TextView)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById(R.id.log_workout_percent_stats_title));
        textView.setText(getResources().getString(R.string.log_basketball_treys));
        attachCoachmark(textView, R.string.basketball_stat_3pm_3pa_full_1, R.string.basketball_stat_3pm_3pa_full_2);
        threeMade = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById(R.id.log_workout_stats_made);
        RelativeLayout relativeLayout = (RelativeLayout)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey);
        threeTotal = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_trey).findViewById(R.id.log_workout_stats_total);

        textView = ((TextView)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById(R.id.log_workout_percent_stats_title));
        textView.setText(getResources().getString(R.string.log_basketball_field_goal));
        attachCoachmark(textView, R.string.basketball_stat_fgm_fga_full_1, R.string.basketball_stat_fgm_fga_full_2);
        fieldGoalMade = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById(R.id.log_workout_stats_made);
        relativeLayout = (RelativeLayout)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg);
        fieldGoalTotal = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_fg).findViewById(R.id.log_workout_stats_total);

        textView = ((TextView)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById(R.id.log_workout_percent_stats_title));
        textView.setText(getResources().getString(R.string.log_basketball_free_throw));
        attachCoachmark(textView, R.string.basketball_stat_ftm_fta_full_1, R.string.basketball_stat_ftm_fta_full_2);
        freeThrowMade = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById(R.id.log_workout_stats_made);
        relativeLayout = (RelativeLayout)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft);
        freeThrowTotal = (EditText)workoutBasketballPracticeContainer.findViewById(R.id.log_workout_basketball_practice_ft).findViewById(R.id.log_workout_stats_total);
    }

    @Override
    public void loadStatsFromArguments() {
        PracticeBasketballStatBuilder statBuilder = null;
        // Both the arguments and the parceled builder are optional; when either is missing, the
        // inputs keep whatever text the layout gives them.
        if (getArguments() != null) statBuilder = getArguments().getParcelable("workout_extension_builder");

        if (statBuilder != null) {
            // Counts are written as plain decimal strings, e.g. 5 made of 12 attempted shows "5"
            // and "12".
            threeMade.setText(String.valueOf(statBuilder.getThreePointersMade()));
            threeTotal.setText(String.valueOf(statBuilder.getThreePointersAttempted()));

            fieldGoalMade.setText(String.valueOf(statBuilder.getFieldGoalsMade()));
            fieldGoalTotal.setText(String.valueOf(statBuilder.getFieldGoalsAttempted()));

            freeThrowMade.setText(String.valueOf(statBuilder.getFreeThrowsMade()));
            freeThrowTotal.setText(String.valueOf(statBuilder.getFreeThrowsAttempted()));
        }
    }

    /**
     * Empty input counts as zero: a blank field returns "0" so buildStatBuilder can parse it. The
     * five getters below follow the same rule.
     */
    private String getTreyMadeText() {
        String text = threeMade.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String getTreyTotalText() {
        String text = threeTotal.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String getFgMadeText() {
        String text = fieldGoalMade.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String getFgTotalText() {
        String text = fieldGoalTotal.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String getFtMadeText() {
        String text = freeThrowMade.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String getFtTotalText() {
        String text = freeThrowTotal.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    /**
     * Parses each input as a long through the getters above, e.g. made "4" with an empty total
     * gives 4 made and 0 attempted. Non-numeric text makes Long.valueOf throw
     * NumberFormatException.
     */
    @Override
    public BaseWorkoutStatBuilder buildStatBuilder(){
        // End time is the moment of building, start time comes from getStartTimeMillis, and the
        // user id is read from the stored user reference.
        return new PracticeBasketballStatBuilder()
                .setDuration(getDurationMinutes())
                .setFieldGoalsAttempted(Long.valueOf(getFgTotalText()))
                .setFieldGoalsMade(Long.valueOf(getFgMadeText()))
                .setFreeThrowsAttempted(Long.valueOf(getFtTotalText()))
                .setFreeThrowsMade(Long.valueOf(getFtMadeText()))
                .setStartTime(new Date(getStartTimeMillis()))
                .setThreePointersAttempted(Long.valueOf(getTreyTotalText()))
                .setThreePointersMade(Long.valueOf(getTreyMadeText()))
                .setEndTime(new Date())
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setWorkoutId("");
    }
}
