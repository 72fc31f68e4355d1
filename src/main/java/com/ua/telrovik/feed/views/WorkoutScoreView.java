package com.ua.telrovik.feed.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.json.workout.BaseballGameStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPickupStats;
import com.ua.telrovik.dashboard.model.json.workout.GolfRoundStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutExtension;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Overlay attached to the workout images that contains the local user's score
 */
public class WorkoutScoreView extends LinearLayout {

    /**
     * The view for the local user's score and team
     */
    @InjectView(R.id.feed_item_workout_left_score)
    LinearLayout userScoreLayout;

    /**
     * The view for the opponent's score and team.
     */
    @InjectView(R.id.feed_item_workout_right_score)
    LinearLayout opponentScoreLayout;

    /**
     * The scoreboard divider
     */
    @InjectView(R.id.score_separator_line)
    View scoreSeperatorLine;

    /**
     * The view for scoreboard "vs" divider
     */
    @InjectView(R.id.score_separator_vs_container)
    RelativeLayout scoreVsSeperator;

    /**
     * The user team label colors from the layout, restored before each populate
     */
    private ColorStateList defaultUserTeamNameColors;

    public WorkoutScoreView(Context context) {
        super(context);
        init(context);
    }

    public WorkoutScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkoutScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Subclasses can return a different layout. It must still contain the four ids injected below,
     * because each of them is looked up as a required view.
     */
    protected int getLayoutId() {
        return R.layout.feed_view_workout_score;
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // injected fields point at views inside this view.
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(getLayoutId(), this, true));
        defaultUserTeamNameColors = ((TextView)userScoreLayout.findViewById(R.id.feed_item_workout_score_label)).getTextColors();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Starts on the plain white background until a caller knows whether there is an overlay
        // and images.
        setMediaOverlayBackground(false, false);
    }

    /**
     * Both score rows share one inner layout, so the value and label ids are looked up inside each
     * row rather than on this view.
     */
    public void setUserScore(String score) {
        ((TextView)userScoreLayout.findViewById(R.id.feed_item_workout_score_value)).setText(score);
    }

    public void setOpponentScore(String score) {
        ((TextView)opponentScoreLayout.findViewById(R.id.feed_item_workout_score_value)).setText(score);
    }

    public void setUserTeamName(String name) {
        ((TextView)userScoreLayout.findViewById(R.id.feed_item_workout_score_label)).setText(name);
    }

    /**
     * color is a color resource id, not a color value; it is resolved through the resources here.
     */
    public void setUserTeamNameColor(int color) {
        ((TextView)userScoreLayout.findViewById(R.id.feed_item_workout_score_label)).setTextColor(getResources().getColor(color));
    }

    public void setOpponentTeamName(String name) {
        ((TextView)opponentScoreLayout.findViewById(R.id.feed_item_workout_score_label)).setText(name);
    }

    /**
     * Set the background. With images, a selector drawable is used (the media overlay one if overlaid).
     * Without images, the background is translucent white if overlaid, otherwise just white.
     *
     * @param overlaid Whether or not the media carousel is overlaid with this score view
     * @param hasImages Whether or not there are any images in this workout
     */
    public void setMediaOverlayBackground(boolean overlaid, boolean hasImages) {
        if (hasImages) {
            setBackground(ContextCompat.getDrawable(getContext(), overlaid ? R.drawable.selector_workout_media_overlay_background
                    : R.drawable.selector_workout_background));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), overlaid ? R.color.translucent_white : R.color.white));
        }
    }

    /**
     * Populate the workout score view with stats of a certain type. This method populates the MyTeam, Final Score,
     * and Opponent stats in the score view.
     * @param workoutExtension The WorkoutExtension stats that have been parsed from the fetched workout.
     */
    public void populateWorkoutScoreView(WorkoutExtension workoutExtension) {
        // These stay null in every branch that hides the view. They are only written to the rows
        // when the view is still visible at the end.
        String myTeamName = null;
        String myTeamScore = null;
        String opponentTeamName = null;
        String opponentTeamScore = null;
        ((TextView)userScoreLayout.findViewById(R.id.feed_item_workout_score_label)).setTextColor(defaultUserTeamNameColors);

        if (workoutExtension instanceof BasketballOfficialStats) {
            BasketballOfficialStats stats = (BasketballOfficialStats) workoutExtension;
            if (!stats.isComplete()) {
                // This method only ever sets GONE on itself. A view hidden here stays hidden for
                // later calls unless a caller sets it visible again.
                this.setVisibility(View.GONE);
            } else {
                // A null or empty team name falls back to the generic "my team" label.
                myTeamName = TextUtils.isEmpty(stats.getTeamName()) ?
                        getResources().getString(R.string.scoreboard_my_team) :
                        stats.getTeamName();
                opponentTeamName = TextUtils.isEmpty(stats.getOpponentTeamName()) ?
                        getResources().getString(R.string.scoreboard_opponent) :
                        stats.getOpponentTeamName();

                myTeamScore = getStatDisplayValueForLong(stats.getTeamPoints());
                opponentTeamScore = getStatDisplayValueForLong(stats.getOpponentPoints());
                // Team sports show the "vs" divider; golf shows the plain line instead.
                scoreSeperatorLine.setVisibility(GONE);
                scoreVsSeperator.setVisibility(VISIBLE);
                // Set the color of win/lose based on who is winning.
                if (stats.getTeamPoints() != null && stats.getOpponentPoints() != null) {
                    if (stats.getTeamPoints() > stats.getOpponentPoints()) {
                        setUserTeamNameColor(R.color.herostat_win);
                    } else if (stats.getTeamPoints() < stats.getOpponentPoints()) {
                        setUserTeamNameColor(R.color.herostat_lose);
                    }
                }
            }
        } else if (workoutExtension instanceof BasketballPickupStats) {
            BasketballPickupStats stats = (BasketballPickupStats) workoutExtension;

            if (stats.isComplete()) {
                // Pickup games reuse the two team slots for a win/loss tally. For example, 5 wins
                // and 3 losses show "5" under Wins and "3" under Losses, with the win color.
                myTeamName = getContext().getString(R.string.basketball_stat_title_wins);
                myTeamScore = getStatDisplayValueForLong(stats.getWins());
                opponentTeamName = getContext().getString(R.string.basketball_stat_title_losses);
                opponentTeamScore = getStatDisplayValueForLong(stats.getLosses());
                scoreSeperatorLine.setVisibility(GONE);
                scoreVsSeperator.setVisibility(VISIBLE);
                // Set the color of win/lose based on who is winning.
                if (stats.getWins() != null && stats.getLosses() != null) {
                    if (stats.getWins() > stats.getLosses()) {
                        setUserTeamNameColor(R.color.herostat_win);
                    } else if (stats.getWins() < stats.getLosses()) {
                        setUserTeamNameColor(R.color.herostat_lose);
                    }
                }
            } else {
                this.setVisibility(View.GONE);
            }

        } else if (workoutExtension instanceof BaseballGameStats) {
            BaseballGameStats stats = (BaseballGameStats) workoutExtension;
            if (!stats.isComplete()) {
                this.setVisibility(View.GONE);
            } else {
                myTeamName = TextUtils.isEmpty(stats.getTeamName()) ?
                        getResources().getString(R.string.scoreboard_my_team) :
                        stats.getTeamName();
                opponentTeamName = TextUtils.isEmpty(stats.getOpponentTeamName()) ?
                        getResources().getString(R.string.scoreboard_opponent) :
                        stats.getOpponentTeamName();

                myTeamScore = getStatDisplayValueForLong(stats.getTeamRuns());
                opponentTeamScore = getStatDisplayValueForLong(stats.getOpponentRuns());
                scoreSeperatorLine.setVisibility(GONE);
                scoreVsSeperator.setVisibility(VISIBLE);
                // Set the color of win/lose based on who is winning.
                if (stats.getTeamRuns() != null && stats.getOpponentRuns() != null) {
                    if (stats.getTeamRuns() > stats.getOpponentRuns()) {
                        setUserTeamNameColor(R.color.herostat_win);
                    } else if (stats.getTeamRuns() < stats.getOpponentRuns()) {
                        setUserTeamNameColor(R.color.herostat_lose);
                    }
                }
            }
        } else if (workoutExtension instanceof GolfRoundStats) {
            GolfRoundStats stats = (GolfRoundStats) workoutExtension;
            if (stats.isComplete()) {
                myTeamName = getContext().getString(R.string.golf_stat_hero_score_title);
                opponentTeamName = getContext().getString(R.string.golf_stat_hero_par_title);
                // In golf the right slot holds the score relative to par, not a second score.
                myTeamScore = getStatDisplayValueForLong(stats.getStrokes());
                scoreSeperatorLine.setVisibility(VISIBLE);
                scoreVsSeperator.setVisibility(GONE);

                String greaterOrLessThanPar = "";
                if (stats.getStrokes() != null && stats.getPar() != null) {
                    // For example, 76 strokes on par 72 gives "+4" and 70 on par 72 gives "-2". 72
                    // on par 72 shows the even-par string with no sign.
                    int scoreDifference = stats.getStrokes().intValue() - stats.getPar().intValue();
                    if (scoreDifference > 0) {
                        greaterOrLessThanPar = "+";
                    } else if (scoreDifference < 0) {
                        greaterOrLessThanPar = "-";
                    }
                    // The sign comes from the prefix, so only the magnitude is appended.
                    opponentTeamScore = greaterOrLessThanPar + ((scoreDifference == 0) ?
                            getResources().getString(R.string.golf_stat_hero_par_even) :
                            Integer.toString(Math.abs(scoreDifference)));
                } else {
                    // Without both strokes and par, the relative score is shown as a dash.
                    opponentTeamScore = getResources().getString(R.string.dash);
                }
            }  else {
                this.setVisibility(View.GONE);
            }
        } else {   // If unhandled stats type, hide.
            this.setVisibility(View.GONE);
        }

        // Only fill in the scoreboard when it is shown
        if (getVisibility() == VISIBLE) {
            setUserTeamName(myTeamName);
            setUserScore(myTeamScore);
            setOpponentTeamName(opponentTeamName);
            setOpponentScore(opponentTeamScore);
        }
    }

    /**
     * Helper for displaying a Long stats value.
     * @param statValue The Long value of the stat
     * @return Primary display value as a String. If the statValue is null, display a dash.
     */
    private String getStatDisplayValueForLong(Long statValue) {
        String displayValue;
        if (statValue != null) {
            // The Long is narrowed to an int for display, so values outside the int range would
            // wrap.
            displayValue = String.valueOf(statValue.intValue());
        } else {
            displayValue = getResources().getString(R.string.dash);
        }
        return displayValue;
    }
}
