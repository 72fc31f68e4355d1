/*
 * Lets the user log a pickup basketball session: court and game type spinners, a points-played-to
 * field, and win and loss text boxes held in a container view. setupStatsViews looks up the two
 * text boxes and fills the spinners. loadStatsFromArguments copies a saved
 * PickupBasketballStatBuilder into the views. buildStatBuilder reads them back, mapping spinner
 * positions to CourtSize and PickupGameType and treating a blank win or loss box as zero.
 */
package com.ua.telrovik.logworkout.fragments;

import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.ui.widget.EditText;

import java.util.Date;

public class LogBasketballPickupStatsFragment extends LogSportsWorkoutStatsFragment {

    @InjectView(R.id.log_workout_basketball_pickup_court_spinner) WorkoutStatsSpinnerView workoutBasketballPickupCourtType;
    @InjectView(R.id.log_workout_basketball_pickup_game_type_spinner) WorkoutStatsSpinnerView workoutBasketballPickupGameType;
    @InjectView(R.id.view_log_workout_basketball_pickup_container) LinearLayout workoutBasketballPickupContainer;
    @InjectView(R.id.log_workout_basketball_pickup_ppt) WorkoutLogStatView workoutBasketballPickupPpt;

    /**
     * These two fields are looked up by hand in setupStatsViews rather than injected, so they stay
     * null until that method has run.
     */
    private EditText winsEditText;
    private EditText lossesEditText;

    @Override
    public int getMeasurementSystem() {
        return R.layout.view_log_workout_basketball_pickup;
    }

    @Override
    public void setupStatsViews() {
        super.setupStatsViews();

        // Basketball Pickup
        winsEditText = (EditText) workoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_win);
        lossesEditText = (EditText) workoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_loss);
        workoutBasketballPickupGameType.setSpinnerArrayValues(getContext(), R.array.log_basketball_pickup_game_type_spinner);
        workoutBasketballPickupCourtType.setSpinnerArrayValues(getContext(), R.array.log_basketball_court_spinner);

    }

    @Override
    public void loadStatsFromArguments() {
        PickupBasketballStatBuilder statBuilder =
                getArguments() != null ? getArguments().<PickupBasketballStatBuilder>getParcelable("workout_extension_builder") : null;

        if (statBuilder != null) {
            // These calls use winsEditText and lossesEditText, so setupStatsViews must already
            // have run or they fail on null.
            winsEditText.setText(String.valueOf(statBuilder.getWins()));
            lossesEditText.setText(String.valueOf(statBuilder.getLosses()));
            workoutBasketballPickupPpt.setStatsValue(String.valueOf(statBuilder.getPointsPlayedTo()));

            // Spinner positions are restored from enum ordinals, matching the values()[position]
            // lookup in buildStatBuilder. This only holds if the game type array follows
            // PickupGameType order and the court array follows CourtSize order.
            workoutBasketballPickupGameType.setSelection(statBuilder.getSessionKind().ordinal());
            workoutBasketballPickupCourtType.setSelection(statBuilder.getSessionPhase().ordinal());
        }
    }

    /**
     * An empty box yields "0" so that Long.valueOf in buildStatBuilder always gets a number: empty
     * gives 0, and "3" gives 3.
     */
    private String getWinsValue() {
        String winsValue = winsEditText.getText().toString();
        return TextUtils.isEmpty(winsValue) ? "0" : winsValue;
    }

    private String getLossesValue() {
        String lossesValue = lossesEditText.getText().toString();
        return TextUtils.isEmpty(lossesValue) ? "0" : lossesValue;
    }

    @Override
    public BaseWorkoutStatBuilder buildStatBuilder() {
        // Duration here comes from getDurationMinutes rather than seconds. The court spinner's
        // position goes into setSessionPhase and the game type's into setSessionKind. The
        // points-played-to field must hold a whole number for Long.valueOf, and end time is the
        // moment of building.
        return new PickupBasketballStatBuilder()
                .setSessionPhase(CourtSize.values()[workoutBasketballPickupCourtType.getSelectedItemPosition()])
                .setPointsPlayedTo(Long.valueOf(workoutBasketballPickupPpt.getValueString()))
                .setDuration(getDurationMinutes())
                .setSessionKind(PickupGameType.values()[workoutBasketballPickupGameType.getSelectedItemPosition()])
                .setLosses(Long.valueOf(getLossesValue()))
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setStartTime(new Date(getStartTimeMillis()))
                .setWins(Long.valueOf(getWinsValue()))
                .setEndTime(new Date());
    }
}
