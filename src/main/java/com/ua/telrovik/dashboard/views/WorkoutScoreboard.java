/*
 * An editable scoreboard with team and opponent names and scores. The attribute-set constructor
 * inflates the layout and binds the four edit texts. Plain getters and setters then read and write
 * their text, and both score getters return "0" in place of an empty field.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;

public class WorkoutScoreboard extends LinearLayout {

    @InjectView(R.id.log_workout_team_name) EditText teamName;
    @InjectView(R.id.log_workout_home_score) EditText homeScore;
    @InjectView(R.id.log_workout_opponent_name) EditText opponentName;
    @InjectView(R.id.log_workout_opponent_score) EditText opponentScore;

    public WorkoutScoreboard(Context context) {
        super(context);
    }

    public WorkoutScoreboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_log_workout_scoreboard, this, true);
        // Only this constructor inflates and binds, so the getters and setters rely on the view
        // having been built from XML.
        ButterKnife.inject(this);
    }

    public WorkoutScoreboard(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getTeamName() {
        return teamName.getText().toString();
    }

    public String getHomeScoreValueString() {
        String homeScoreTextValue = homeScore.getText().toString();

        // An empty score field is reported as "0", while non-empty text is returned as typed,
        // without checking that it is numeric.
        if (TextUtils.isEmpty(homeScoreTextValue)) {
            homeScoreTextValue = "0";
        }
        return homeScoreTextValue;
    }

    public String getOpponentName() {
        return opponentName.getText().toString();
    }

    public String getOpponentScoreValueString() {

        String opponentScoreTextValue = opponentScore.getText().toString();

        if (TextUtils.isEmpty(opponentScoreTextValue)) {
            opponentScoreTextValue = "0";
        }
        return opponentScoreTextValue;
    }

    /**
     * Names and scores are set as raw strings and are not validated.
     */
    public void setTeamName(String teamTextValue) {
        teamName.setText(teamTextValue);
    }

    public void setHomeScore(String homeScoreTextValue) {
        homeScore.setText(homeScoreTextValue);
    }

    public void setOpponentName(String nameTextValue) {
        opponentName.setText(nameTextValue);
    }

    public void setOpponentScore(String opponentScoreTextValue) {
        opponentScore.setText(opponentScoreTextValue);
    }
}
