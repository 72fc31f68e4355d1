/*
 * Shows and captures a pickup basketball session: dunks, steals, blocks, wins, losses and points
 * per trip, plus court size and game type spinners. onViewCreatedSafe runs setupStartTimeDial to
 * resolve the fields, label the rows, attach the spinner adapters and wire the highlights row.
 * onActivityCreated then runs setupDials, which refills the form from a
 * PickupBasketballStatBuilder in the arguments, and createSavedState reads the same fields into a
 * new builder. Both spinners are restored by enum ordinal, but saving uses the position for game
 * type and the selected text for court size.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.db.sql.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

import java.util.Date;

public class LogBasketballPickupFragment extends LogBasketballBaseFragment {

    @InjectView(R.id.view_log_workout_basketball_pickup_container) LinearLayout mWorkoutBasketballPickupContainer;
    @InjectView(R.id.log_workout_basketball_pickup_highlights_container) LinearLayout mWorkoutBasketballPickupHighlightsContainer;
    @InjectView(R.id.log_workout_basketball_pickup_court_spinner) Spinner mWorkoutBasketballPickupCourtType;
    @InjectView(R.id.log_workout_basketball_pickup_game_type_spinner) Spinner mWorkoutBasketballPickupGameType;
    @InjectView(R.id.log_workout_basketball_pickup_highlights_chevron) ImageView mWorkoutBasketballPickupHighlightsChevron;
    @InjectView(R.id.log_workout_basketball_pickup_highlights) RelativeLayout mWorkoutBasketballPickupHighlightsRow;

    /**
     * Court entries must follow CourtSize order, because setupDials selects by ordinal. Their text
     * must also be accepted by CourtSize.fromString, because createSavedState converts the
     * selected item.
     */
    private ArrayAdapter<CharSequence> courtTypeAdapter;
    /**
     * Game type entries must follow PickupGameType order, because restoring uses the ordinal and
     * saving uses the spinner position.
     */
    private ArrayAdapter<CharSequence> gameTypeAdapter;

    @Override
    public int getLayoutId() {
        // Every id the injector and setupStartTimeDial look up must exist in this layout.
        return R.layout.fragment_log_basketball_pickup;
    }

    @Override
    public void onViewCreatedSafe(final View view, final Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        setupStartTimeDial();
    }

    /**
     * setupDials is deferred to this callback so it writes into fields and adapters that
     * setupStartTimeDial has already created.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupDials();
    }

    /**
     * Prefills the form from the builder stored under BASKETBALL_BUILDER. With no arguments or no
     * such entry it changes nothing, and an entry of another Parcelable type fails at the cast.
     */
    private void setupDials() {
        PickupBasketballStatBuilder basketballStatBuilder = null;
        if (getArguments() != null){
            basketballStatBuilder = (PickupBasketballStatBuilder) getArguments().getParcelable(BASKETBALL_BUILDER);
        }

        if (basketballStatBuilder != null) {
            // A negative stored count shows as an empty field through setDurationColor, so -1
            // gives "" and 3 gives "3".
            dunks.setText(setDurationColor(basketballStatBuilder.getDunks()));
            steals.setText(setDurationColor(basketballStatBuilder.getSteals()));
            blocks.setText(setDurationColor(basketballStatBuilder.getBlocks()));
            wins.setText(setDurationColor(basketballStatBuilder.getWins()));
            losses.setText(setDurationColor(basketballStatBuilder.getLosses()));
            pointsPerTrip.setText(setDurationColor(basketballStatBuilder.getPointsPerTrip()));
            // Both spinners are selected by ordinal, which relies on each text array listing its
            // entries in its enum's order.
            mWorkoutBasketballPickupGameType.setSelection(basketballStatBuilder.getGameType().ordinal());
            mWorkoutBasketballPickupCourtType.setSelection(basketballStatBuilder.getCourtSize().ordinal());
        }
    }

    /**
     * Converts a count to field text, and any negative value gives empty text.
     */
    private String setDurationColor(final int duration) {
        return duration >= 0 ? Integer.toString(duration) : "";
    }

    private EditText wins;
    private EditText losses;
    private EditText pointsPerTrip;
    private EditText dunks;
    private EditText blocks;
    private EditText steals;

	/**
	 * Set to false on every setupStartTimeDial, just before HighlightsClickListener is attached
	 * with a reference to this fragment.
	 */
	boolean highlightsExpanded;

    private void setupStartTimeDial() {

        highlightsExpanded = false;

        mWorkoutBasketballPickupHighlightsRow.setOnClickListener(new HighlightsClickListener(this));

        // Block, dunk and steal rows share child ids, so each field is found through its row
        // first. Only the block and steal titles get a bindClick, and the dunk title does not.
        final TextView blockTitle = (TextView) mWorkoutBasketballPickupContainer
                .findViewById(R.id.log_workout_basketball_pickup_block)
                .findViewById(R.id.log_workout_basketball_stats_title);
        blockTitle.setText(getResources().getString(R.string.log_basketball_block));
        bindClick(blockTitle, R.string.basketball_stat_blocks);

        blocks = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_block)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView dunkTitle = (TextView) mWorkoutBasketballPickupContainer
                .findViewById(R.id.log_workout_basketball_pickup_dunk)
                .findViewById(R.id.log_workout_basketball_stats_title);
        dunkTitle.setText(getResources().getString(R.string.log_basketball_dunks));

        dunks = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_dunk)
                .findViewById(R.id.log_workout_basketball_stats_value);

        final TextView stealTitle = (TextView) mWorkoutBasketballPickupContainer
                .findViewById(R.id.log_workout_basketball_pickup_steal)
                .findViewById(R.id.log_workout_basketball_stats_title);
        stealTitle.setText(getResources().getString(R.string.log_basketball_steal));
        bindClick(stealTitle, R.string.basketball_stat_steals);

        steals = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_steal)
                .findViewById(R.id.log_workout_basketball_stats_value);

        // Wins, losses and points per trip have ids of their own, so they are cast to EditText
        // straight from the container without a row lookup.
        wins = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_win);


        losses = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_loss);


        pointsPerTrip = (EditText)mWorkoutBasketballPickupContainer.findViewById(R.id.log_workout_basketball_pickup_ppt);

        //Spinners

        courtTypeAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.log_workout_basketball_spinner_item, resources.getTextArray(R.array.log_basketball_court_spinner));
        courtTypeAdapter.setDropDownViewResource(R.layout.log_workout_basketball_dropdown_item);
        mWorkoutBasketballPickupCourtType.setAdapter(courtTypeAdapter);

        gameTypeAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.log_workout_basketball_spinner_item, resources.getTextArray(R.array.log_basketball_pickup_game_type_spinner));
        gameTypeAdapter.setDropDownViewResource(R.layout.log_workout_basketball_dropdown_item);
        mWorkoutBasketballPickupGameType.setAdapter(gameTypeAdapter);
    }

    /**
     * Needs setupStartTimeDial to have run, because every field is dereferenced. Court size is
     * saved from the selected text through CourtSize.fromString, and game type by position into
     * PickupGameType.values(). durationMinutes and selectedValue come from the superclass;
     * selectedValue is cast to long and used as epoch milliseconds for the start time.
     */
    @Override
    public Parcelable createSavedState() {
        return new PickupBasketballStatBuilder()
                .setBlocks(parseIntOrDefault(blocks.getText().toString()))
                .setCourtSize(CourtSize.fromString((String) mWorkoutBasketballPickupCourtType.getSelectedItem()))
                .setPointsPerTrip(parseIntOrDefault(pointsPerTrip.getText().toString()))
                .setDunks(parseIntOrDefault(dunks.getText().toString()))
                .setDuration((long) durationMinutes)
                .setGameType(PickupGameType.values()[mWorkoutBasketballPickupGameType.getSelectedItemPosition()])
                .setLosses(parseIntOrDefault(losses.getText().toString()))
                .setStartTime(new Date((long) selectedValue))
                .setSteals(parseIntOrDefault(steals.getText().toString()))
                .setWins(parseIntOrDefault(wins.getText().toString()));
    }
}
