/*
 * Draws the score header of a game workout: two labelled scores split either by a "vs" block or by
 * a plain line. The constructor inflates score_header into the view and caches its children.
 * setScoreContentForStat picks titles, display strings and a result color by the concrete stat
 * class. It passes them to populateView, which writes the text and colors, and a color of -1 means
 * none was chosen.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.json.workout.BaseballGameStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPickupStats;
import com.ua.telrovik.dashboard.model.json.workout.GolfRoundStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;
import com.ua.telrovik.ui.widget.TextView;

public class ScoreboardItemView extends LinearLayout {

    private LinearLayout mScoreContainer;
    private LinearLayout mFirstScore;
    private LinearLayout mSecondScore;
    private TextView mScoreSeparatorVs;
    private RelativeLayout mScoreSeparatorVsContainer;
    private View mScoreSeparatorBottom;
    private View mScoreSeparatorTop;
    private View mScoreSeparatorLine;
    private Context mContext;
    /**
     * The first label's text colors as inflated, captured before any call changes them, so
     * populateView can restore them when no win or loss color applies.
     */
    private ColorStateList mFirstLabelColors;

    public ScoreboardItemView(Context context) {
        super(context);
        mContext = context;
        // Inflation has to come first, since every lookup below reads from the inflated layout.
        initializeLayout(context);

        mScoreContainer = (LinearLayout) this.findViewById(R.id.score_container);
        mFirstScore = (LinearLayout) this.findViewById(R.id.first_team_score);
        mFirstLabelColors = ((TextView) mFirstScore.findViewById(R.id.feed_item_workout_score_label)).getTextColors();
        mSecondScore = (LinearLayout) this.findViewById(R.id.second_team_score);
        mScoreSeparatorVs = (TextView) this.findViewById(R.id.score_separator_vs);
        mScoreSeparatorBottom = this.findViewById(R.id.score_header_divider_bottom);
        mScoreSeparatorTop = this.findViewById(R.id.score_header_divider_top);
        mScoreSeparatorLine = this.findViewById(R.id.score_separator_line);
        mScoreSeparatorVsContainer = (RelativeLayout) this.findViewById(R.id.score_separator_vs_container);
    }

    /**
     * The constructor inflates whatever layout this returns, and every id it then looks up must
     * exist in that layout.
     */
    protected int getLayoutId() {
        return R.layout.score_header;
    }

    private void initializeLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this, true);

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // Zero width with weight 0.5 and full parent height; the width comes from the weight in a
        // horizontal parent.
        setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
    }

    private void populateView(String firstTitle, String secondTitle, String firstScore, String secondScore, int firstColor, int secondColor) {
        // Both score blocks reuse the same child ids, so each lookup is scoped to its own
        // container.
        TextView firstScoreLabel = (TextView) mFirstScore.findViewById(R.id.feed_item_workout_score_label);
        TextView firstScoreValue = (TextView) mFirstScore.findViewById(R.id.feed_item_workout_score_value);
        TextView secondScoreLabel = (TextView) mSecondScore.findViewById(R.id.feed_item_workout_score_label);
        TextView secondScoreValue = (TextView) mSecondScore.findViewById(R.id.feed_item_workout_score_value);

        firstScoreLabel.setText(firstTitle);
        firstScoreValue.setText(firstScore.toString());
        secondScoreLabel.setText(secondTitle);
        secondScoreValue.setText(secondScore.toString());

        // Value and separator colors are applied again on every call, so a reused view keeps no
        // colors from earlier content.
        firstScoreValue.setTextColor(getResources().getColor(R.color.black));
        secondScoreValue.setTextColor(getResources().getColor(R.color.black));
        mScoreSeparatorVs.setTextColor(getResources().getColor(R.color.herostat_separator_color));
        mScoreSeparatorBottom.setBackgroundColor(getResources().getColor(R.color.herostat_separator_color));
        mScoreSeparatorTop.setBackgroundColor(getResources().getColor(R.color.herostat_separator_color));
        mScoreSeparatorLine.setBackgroundColor(getResources().getColor(R.color.herostat_separator_color));

        // Without a result color the first label returns to its inflated colors, so a view that
        // showed a win or loss does not keep that color.
        if (firstColor != -1) {
            firstScoreLabel.setTextColor(firstColor);
        } else {
            firstScoreLabel.setTextColor(mFirstLabelColors);
        }

        // setScoreContentForStat never changes color2 from -1, so through that path the second
        // label keeps whatever color it already has.
        if (secondColor != -1) {
            secondScoreLabel.setTextColor(secondColor);
        }
    }

    public void setScoreContentForStat(WorkoutBaseGameStats stat) {
        String title1 = null;
        String title2 = null;
        String score1 = null;
        String score2 = null;
        int color1 = -1;
        int color2 = -1;
        // Visibility is reset before branching because the pickup case can hide the container and
        // the golf case hides the vs text. Without this reset, a reused view would stay hidden.
        mScoreContainer.setVisibility(VISIBLE);
        mScoreSeparatorVs.setVisibility(VISIBLE);

        if (stat instanceof BasketballOfficialStats) {
            BasketballOfficialStats gameStat = (BasketballOfficialStats) stat;

            title1 = gameStat.getTeamName();
            title2 = gameStat.getOpponentTeamName();
            score1 = getStatDisplayValueForLong(gameStat.getTeamPoints());
            score2 = getStatDisplayValueForLong(gameStat.getOpponentPoints());

            mScoreSeparatorLine.setVisibility(GONE);
            mScoreSeparatorVsContainer.setVisibility(VISIBLE);
            // The first label gets a color only when both point totals are present. More points
            // gives the win color, fewer gives the loss color, and a tie leaves -1; e.g. 85 to 80
            // marks a win.
            if (title1 != null && score1 != null && score2 != null
                    && gameStat.getTeamPoints() != null && gameStat.getOpponentPoints() != null) {
                if (gameStat.getTeamPoints() > gameStat.getOpponentPoints()) {
                    color1 = getResources().getColor(R.color.herostat_win);
                } else if (gameStat.getTeamPoints() < gameStat.getOpponentPoints()) {
                    color1 = getResources().getColor(R.color.herostat_lose);
                }
            }
        } else if (stat instanceof BaseballGameStats) {
            BaseballGameStats gameStat = (BaseballGameStats) stat;

            title1 = gameStat.getTeamName();
            title2 = gameStat.getOpponentTeamName();
            score1 = getStatDisplayValueForLong(gameStat.getTeamRuns());
            score2 = getStatDisplayValueForLong(gameStat.getOpponentRuns());

            mScoreSeparatorLine.setVisibility(GONE);
            mScoreSeparatorVsContainer.setVisibility(VISIBLE);
            // Same rule as official basketball but with runs; e.g. 3 runs to 5 gives the loss
            // color.
            if (title1 != null && score1 != null && score2 != null
                    && gameStat.getTeamRuns() != null && gameStat.getOpponentRuns() != null) {
                if (gameStat.getTeamRuns() > gameStat.getOpponentRuns()) {
                    color1 = getResources().getColor(R.color.herostat_win);
                } else if (gameStat.getTeamRuns() < gameStat.getOpponentRuns()) {
                    color1 = getResources().getColor(R.color.herostat_lose);
                }
            }
        } else if (stat instanceof BasketballPickupStats) {
            BasketballPickupStats gameStat = (BasketballPickupStats) stat;

            title1 = mContext.getString(R.string.basketball_stat_title_wins);
            score1 = getStatDisplayValueForLong(gameStat.getWins());
            title2 = mContext.getString(R.string.basketball_stat_title_losses);
            score2 = getStatDisplayValueForLong(gameStat.getLosses());

            mScoreSeparatorLine.setVisibility(GONE);
            mScoreSeparatorVsContainer.setVisibility(VISIBLE);
            // Pickup play compares wins with losses and hides the whole score container if either
            // count is missing; e.g. 5 wins and 3 losses gives the win color.
            if (gameStat.getWins() == null || gameStat.getLosses() == null) {
                mScoreContainer.setVisibility(GONE);
            } else {
                if (gameStat.getWins() > gameStat.getLosses()) {
                    color1 = getResources().getColor(R.color.herostat_win);
                } else if (gameStat.getWins() < gameStat.getLosses()) {
                    color1 = getResources().getColor(R.color.herostat_lose);
                }
            }
        } else if (stat instanceof GolfRoundStats) {
            GolfRoundStats gameStat = (GolfRoundStats) stat;

            // INVISIBLE rather than GONE hides the vs text but keeps its space. Golf shows the
            // separator line and drops the vs container.
            mScoreSeparatorVs.setVisibility(INVISIBLE);

            title1 = mContext.getString(R.string.golf_stat_hero_score_title);
            title2 = mContext.getString(R.string.golf_stat_hero_par_title);
            score1 = getStatDisplayValueForLong(gameStat.getStrokes());

            mScoreSeparatorLine.setVisibility(VISIBLE);
            mScoreSeparatorVsContainer.setVisibility(GONE);
            // Without both strokes and par, the par column shows the dash string.
            if (gameStat.getStrokes() == null || gameStat.getPar() == null) {
                score2 = getResources().getString(R.string.dash);
            } else {
                // The par column shows strokes minus par with a sign. On par 72, 74 strokes gives
                // the plus string then 2, 70 gives the minus string then 2, and 72 gives the
                // even-par string with no sign.
                int differenceFromPar = gameStat.getStrokes().intValue() - gameStat.getPar().intValue();
                String symbol = "";

                if (differenceFromPar > 0) {
                    symbol = getResources().getString(R.string.golf_stat_hero_par_plus);
                } else if (differenceFromPar < 0) {
                    symbol = getResources().getString(R.string.golf_stat_hero_par_minus);
                }

                String amountOver = "";
                if (differenceFromPar == 0) {
                    amountOver = getResources().getString(R.string.golf_stat_hero_par_even);
                } else {
                    amountOver = Integer.toString(Math.abs(differenceFromPar));
                }

                score2 = symbol + amountOver;
            }
        }

        populateView(title1, title2, score1, score2, color1, color2);
    }

    private String getStatDisplayValueForLong(Long num) {
        String result;
        // A missing value shows the dash string; any other is narrowed to int before formatting,
        // so 12 becomes "12".
        if (num == null) {
            result = getResources().getString(R.string.dash);
        } else {
            result = String.valueOf(num.intValue());
        }
        return result;
    }
}
