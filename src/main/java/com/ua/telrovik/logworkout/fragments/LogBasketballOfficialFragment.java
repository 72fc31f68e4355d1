/*
 * Shows and captures the stat sheet for an official basketball game. When the view is created,
 * setupStartTimeDial finds each stat EditText inside its row of the injected container, labels the
 * rows and attaches the position and game type spinner adapters. Later, onActivityCreated calls
 * setupDials, which fills those same fields from an OfficialBasketballStatBuilder passed in the
 * arguments. createSavedState reads the fields back into a new builder of that type, so the save
 * and fill steps share one field-to-getter mapping and the spinner orderings. Both steps need
 * setupStartTimeDial to have run first, because they dereference the fields it assigns.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Members used here but not declared, such as BASKETBALL_BUILDER, durationMinutes, selectedValue,
 * resources, parseIntOrDefault, bindClick, bindClickWithIndex and createStatsTextWatcher, come
 * from the superclass chain.
 */
public class LogBasketballOfficialFragment extends LogBasketballBaseFragment {

    /**
     * Root that every stat lookup in setupStartTimeDial searches. It must be bound before
     * onViewCreatedSafe reaches setupStartTimeDial.
     */
    @InjectView(R.id.view_log_workout_basketball_official_container) LinearLayout mWorkoutBasketballOfficalContainer;
    @InjectView(R.id.log_workout_basketball_official_position_spinner) Spinner mWorkoutBasketballOfficialPositionSpinner;
    @InjectView(R.id.log_workout_basketball_official_game_type_spinner) Spinner mWorkoutBasketballOfficialGameTypeSpinner;

    /**
     * Built from the same string array that setupDials searches for the saved position, so an
     * index found there is a valid row of this adapter.
     */
    private ArrayAdapter<CharSequence> positionAdapter;
    /**
     * The entries must follow GameFormat order, because setupDials selects by ordinal and
     * createSavedState indexes GameFormat.values() by spinner position.
     */
    private ArrayAdapter gameTypeAdapter;

    /**
     * Supplies the layout whose ids both the injector and setupStartTimeDial look up, so every id
     * they name must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_basketball_official;
    }

    @Override
    public void onViewCreatedSafe(final View view, final Bundle savedInstanceState) {
        // The superclass setup runs before any lookup, so views it prepares, including the
        // injected container, are in place when setupStartTimeDial searches them.
        super.onViewCreatedSafe(view, savedInstanceState);
        setupStartTimeDial();
    }

    @Override
    public void onCreateSafe(final Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
    }

    /**
     * Filling is deferred to this callback, after onViewCreatedSafe has run setupStartTimeDial,
     * because setupDials writes into the fields and adapters that method creates.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupDials();
    }

    /**
     * Prefills the form from the builder stored under BASKETBALL_BUILDER. With no arguments or no
     * such entry it returns without touching any view, so the layout defaults stay. An entry of
     * another Parcelable type fails at the cast.
     */
    private void setupDials() {
        OfficialBasketballStatBuilder basketballStatBuilder = null;
        if (getArguments() != null){
            basketballStatBuilder = (OfficialBasketballStatBuilder) getArguments().getParcelable(BASKETBALL_BUILDER);
        }

        // Every count passes through setDurationColor, so a stored -1 leaves its field empty while
        // 12 shows as "12".
        if (basketballStatBuilder != null) {
            threePointsMade.setText(setDurationColor(basketballStatBuilder.getThreePointersMade()));
            threePointsTotal.setText(setDurationColor(basketballStatBuilder.getThreePointersAttempted()));

            fieldGoalsMade.setText(setDurationColor(basketballStatBuilder.getFieldGoalsMade()));
            fieldGoalsTotal.setText(setDurationColor(basketballStatBuilder.getFieldGoalsAttempted()));

            freeThrowsMade.setText(setDurationColor(basketballStatBuilder.getFreeThrowsMade()));
            freeThrowsTotal.setText(setDurationColor(basketballStatBuilder.getFreeThrowsAttempted()));

            assists.setText(setDurationColor(basketballStatBuilder.getAssists()));
            blocks.setText(setDurationColor(basketballStatBuilder.getBlocks()));

            fouls.setText(setDurationColor(basketballStatBuilder.getPersonalFouls()));
            totalPoints.setText(setDurationColor(basketballStatBuilder.getTotalPoints()));
            offensiveRebounds.setText(setDurationColor(basketballStatBuilder.getOffensiveRebounds()));
            // totalRebounds shows getOffensiveTotal, the same value createSavedState writes back
            // through setOffensiveTotal.
            totalRebounds.setText(setDurationColor(basketballStatBuilder.getOffensiveTotal()));
            turnovers.setText(setDurationColor(basketballStatBuilder.getTurnovers()));
            steals.setText(setDurationColor(basketballStatBuilder.getSteals()));
            minutes.setText(setDurationColor(basketballStatBuilder.getMinutesPlayed()));

            // The names are plain text and are set as stored, with no negative-value filtering.
            opponentName.setText(basketballStatBuilder.getOpponentName());
            teamName.setText(basketballStatBuilder.getTeamName());
            opponentScore.setText(setDurationColor(basketballStatBuilder.getOpponentScore()));
            // homeScore is paired with getPoints here and with setPoints on save, so a saved score
            // returns to the same field.
            homeScore.setText(setDurationColor(basketballStatBuilder.getPoints()));

            // Selecting by ordinal relies on the game type array listing its entries in GameFormat
            // order.
            mWorkoutBasketballOfficialGameTypeSpinner.setSelection(basketballStatBuilder.getStatType().ordinal());
            // Reads the same array the position adapter was built from, so indexOf gives the
            // matching spinner row. A position missing from the array, null included, leaves the
            // current selection, and a duplicated entry resolves to its first occurrence.
            final List<String> positions = Arrays.asList(getResources().getStringArray(R.array.log_basketball_position_spinner));
            if (positions.contains(basketballStatBuilder.getPosition())){
                mWorkoutBasketballOfficialPositionSpinner.setSelection(positions.indexOf(basketballStatBuilder.getPosition()));
            }
        }
    }

    /**
     * Turns a stored count into field text. A value of 0 or more becomes its decimal string, and
     * any negative value becomes empty text, so negative counts display as blank.
     */
    private String setDurationColor(final int duration) {
        return duration >= 0 ? Integer.toString(duration) : "";
    }

    /**
     * Package-visible references assigned in setupStartTimeDial. Each is null until then, and both
     * setupDials and createSavedState dereference them.
     */
    EditText opponentName;
    EditText teamName;
    EditText opponentScore;
    EditText homeScore;
    EditText assists;
    EditText blocks;
    EditText fouls;
    EditText threePointsMade;
    EditText threePointsTotal;
    EditText fieldGoalsMade;
    EditText fieldGoalsTotal;
    EditText freeThrowsMade;
    EditText freeThrowsTotal;
    EditText minutes;
    EditText offensiveRebounds;
    EditText totalRebounds;
    EditText steals;
    EditText turnovers;
    EditText totalPoints;

    /**
     * Resolves and labels every field inside the official container. Stat rows reuse shared child
     * ids such as log_workout_basketball_stats_title and log_workout_basketball_stats_value, so
     * each lookup first finds the row by its own id and then the child within it. Searching the
     * container for the child id alone would return the first matching descendant, that is, the
     * same row's view every time.
     */
    private void setupStartTimeDial() {
        // These four name and score fields have ids of their own, so a single lookup in the
        // container is enough.
        opponentName = (EditText) mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_opponent_name);
        teamName = (EditText) mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_team_name);
        opponentScore = (EditText) mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_opponent_score);
        homeScore = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_home_score);

        final TextView assistTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_assist)
                .findViewById(R.id.log_workout_basketball_stats_title);
        assistTitle.setText(getResources().getString(R.string.log_basketball_assist));
        // Single-value rows pass one string resource to bindClick. The made/attempted and rebound
        // rows below pass two resources to bindClickWithIndex.
        bindClick(assistTitle, R.string.basketball_stat_assists);

        assists = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_assist)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView blockTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_block)
                .findViewById(R.id.log_workout_basketball_stats_title);
        blockTitle.setText(getResources().getString(R.string.log_basketball_block));
        bindClick(blockTitle, R.string.basketball_stat_blocks);

        blocks = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_block)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView foulTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_foul)
                .findViewById(R.id.log_workout_basketball_stats_title);
        foulTitle.setText(getResources().getString(R.string.log_basketball_foul));
        bindClick(foulTitle, R.string.basketball_stat_pf_full);

        fouls = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_foul)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView m3pTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_3p)
                .findViewById(R.id.log_workout_basketball_stats_title);
        m3pTitle.setText(getResources().getString(R.string.log_basketball_treys));
        bindClickWithIndex(m3pTitle, R.string.basketball_stat_3pm_3pa_full_1, R.string.basketball_stat_3pm_3pa_full_2);
        threePointsMade = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_3p)
                .findViewById(R.id.log_workout_basketball_stats_made);
        // Made and total each get their own watcher from createStatsTextWatcher, and both watchers
        // are built around this one row layout, so an edit to either field reaches a watcher tied
        // to the three-point row.
        RelativeLayout threeP = (RelativeLayout)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_3p);
        threePointsMade.addTextChangedListener(createStatsTextWatcher(threeP));
        threePointsTotal = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_3p)
                .findViewById(R.id.log_workout_basketball_stats_total);
        threePointsTotal.addTextChangedListener(createStatsTextWatcher(threeP));

        final TextView fgTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_fg)
                .findViewById(R.id.log_workout_basketball_stats_title);
        bindClickWithIndex(fgTitle, R.string.basketball_stat_fgm_fga_full_1, R.string.basketball_stat_fgm_fga_full_2);
        fgTitle.setText(getResources().getString(R.string.log_basketball_field_goal));

        fieldGoalsMade = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_fg)
                .findViewById(R.id.log_workout_basketball_stats_made);
        // Same made/total watcher pairing as the three-point row, scoped to the field goal row.
        RelativeLayout fg = (RelativeLayout)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_fg);
        fieldGoalsMade.addTextChangedListener(createStatsTextWatcher(fg));
        fieldGoalsTotal = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_fg)
                .findViewById(R.id.log_workout_basketball_stats_total);
        fieldGoalsTotal.addTextChangedListener(createStatsTextWatcher(fg));

        final TextView ftTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_ft)
                .findViewById(R.id.log_workout_basketball_stats_title);
        ftTitle.setText(getResources().getString(R.string.log_basketball_free_throw));
        bindClickWithIndex(ftTitle, R.string.basketball_stat_ftm_fta_full_1, R.string.basketball_stat_ftm_fta_full_2);

        freeThrowsMade = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_ft)
                .findViewById(R.id.log_workout_basketball_stats_made);
        // Same pairing again, here for the free throw row.
        RelativeLayout ft = (RelativeLayout)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_ft);
        freeThrowsMade.addTextChangedListener(createStatsTextWatcher(ft));
        freeThrowsTotal = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_ft)
                .findViewById(R.id.log_workout_basketball_stats_total);
        freeThrowsTotal.addTextChangedListener(createStatsTextWatcher(ft));

        final TextView minutesTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_minutes)
                .findViewById(R.id.log_workout_basketball_stats_title);
        minutesTitle.setText(getResources().getString(R.string.log_basketball_minutes));

        // The minutes row uses its own value id, log_workout_basketball_official_minutes_value,
        // instead of the shared stats_value child, so a change to that row's layout must keep this
        // id.
        minutes = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_minutes)
                .findViewById(R.id.log_workout_basketball_official_minutes_value);
        bindClick(minutesTitle, R.string.basketball_stat_min_full);

        final TextView rebTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_rebound)
                .findViewById(R.id.log_workout_basketball_stats_title);
        rebTitle.setText(getResources().getString(R.string.log_basketball_rebound));
        bindClickWithIndex(rebTitle, R.string.basketball_stat_reb_off_tot_full_1, R.string.basketball_stat_reb_off_tot_full_2);

        // The rebound row holds two inputs with their own child ids. The second input backs
        // getOffensiveTotal and setOffensiveTotal in the restore and save paths.
        offensiveRebounds = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_rebound)
                .findViewById(R.id.log_workout_basketball_stats_off_rebounds);
        totalRebounds = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_rebound)
                .findViewById(R.id.log_workout_basketball_stats_total_rebounds);

        final TextView stealTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_steal)
                .findViewById(R.id.log_workout_basketball_stats_title);
        stealTitle.setText(getResources().getString(R.string.log_basketball_steal));
        bindClick(stealTitle, R.string.basketball_stat_steals);

        steals = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_steal)
                .findViewById(R.id.log_workout_basketball_stats_value);

        TextView turnoverTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_turnover)
                .findViewById(R.id.log_workout_basketball_stats_title);
        turnoverTitle.setText(getResources().getString(R.string.log_basketball_turnover));
        bindClick(turnoverTitle, R.string.basketball_stat_turnovers);

        turnovers = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_turnover)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView totalTitle = (TextView) mWorkoutBasketballOfficalContainer
                .findViewById(R.id.log_workout_basketball_official_total_points)
                .findViewById(R.id.log_workout_basketball_stats_title);
        totalTitle.setText(getResources().getString(R.string.log_basketball_total_pts));
        bindClick(totalTitle, R.string.basketball_stat_total_point);

        //Spinners

        final TextView gameType = (TextView)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_game_type);
        gameType.setText(getResources().getString(R.string.log_basketball_game_type));
        final TextView position = (TextView)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_position);
        position.setText(getResources().getString(R.string.log_basketball_position));

        // The total points value is looked up here, after its title was labelled above. Nothing in
        // between reads it, so splitting the two steps has no effect.
        totalPoints = (EditText)mWorkoutBasketballOfficalContainer.findViewById(R.id.log_workout_basketball_official_total_points)
                .findViewById(R.id.log_workout_basketball_stats_value);

        // Spinner rows use log_workout_basketball_spinner_item and the opened list uses the
        // dropdown layout. The text array is the one setupDials searches for the saved position.
        positionAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.log_workout_basketball_spinner_item, resources.getTextArray(R.array.log_basketball_position_spinner));
        positionAdapter.setDropDownViewResource(R.layout.log_workout_basketball_dropdown_item);
        mWorkoutBasketballOfficialPositionSpinner.setAdapter(positionAdapter);

        // This entry order is the contract with GameFormat: restoring selects by ordinal, and
        // saving indexes GameFormat.values() by position. Reordering either side changes which
        // format survives a save and restore.
        gameTypeAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.log_workout_basketball_spinner_item, resources.getTextArray(R.array.log_basketball_game_type_spinner));
        gameTypeAdapter.setDropDownViewResource(R.layout.log_workout_basketball_dropdown_item);
        mWorkoutBasketballOfficialGameTypeSpinner.setAdapter(gameTypeAdapter);
    }

    /**
     * Captures the form as the same builder type that setupDials reads. Numeric text goes through
     * parseIntOrDefault. Notes are always empty, and the date is the moment of
     * this call. The game type spinner position must be a valid GameFormat index, and the position
     * spinner needs a selected item for toString. The start date treats selectedValue, cast to
     * long, as epoch milliseconds.
     */
    @Override
    public Parcelable createSavedState() {
        // Each field here uses the setter that matches the getter setupDials reads for it, so a
        // builder saved here and passed back under BASKETBALL_BUILDER refills the same fields. Any
        // field still null, because setupStartTimeDial has not run, fails here.
        return new OfficialBasketballStatBuilder()
                .setAssists(parseIntOrDefault(assists.getText().toString()))
                .setBlocks(parseIntOrDefault(blocks.getText().toString()))
                .setDuration((long) durationMinutes)
                .setFieldGoalsAttempted(parseIntOrDefault(fieldGoalsTotal.getText().toString()))
                .setFieldGoalsMade(parseIntOrDefault(fieldGoalsMade.getText().toString()))
                .setFreeThrowsAttempted(parseIntOrDefault(freeThrowsTotal.getText().toString()))
                .setFreeThrowsMade(parseIntOrDefault(freeThrowsMade.getText().toString()))
                .setStatType(GameFormat.values()[mWorkoutBasketballOfficialGameTypeSpinner.getSelectedItemPosition()])
                .setMinutesPlayed(parseIntOrDefault(minutes.getText().toString()))
                .setOffensiveRebounds(parseIntOrDefault(offensiveRebounds.getText().toString()))
                .setOffensiveTotal(parseIntOrDefault(totalRebounds.getText().toString()))
                .setOpponentName(opponentName.getText().toString())
                .setTeamName(teamName.getText().toString())
                .setTurnovers(parseIntOrDefault(turnovers.getText().toString()))
                .setSteals(parseIntOrDefault(steals.getText().toString()))
                .setThreePointersAttempted(parseIntOrDefault(threePointsTotal.getText().toString()))
                .setThreePointersMade(parseIntOrDefault(threePointsMade.getText().toString()))
                .setOpponentScore(parseIntOrDefault(opponentScore.getText().toString()))
                .setPoints(parseIntOrDefault(homeScore.getText().toString()))
                .setTotalPoints(parseIntOrDefault(totalPoints.getText().toString()))
                .setPosition(mWorkoutBasketballOfficialPositionSpinner.getSelectedItem().toString())
                .setDate(new Date())
                .setPersonalFouls(parseIntOrDefault(fouls.getText().toString()))
                .setStartTime(new Date((long) selectedValue));
    }

}
