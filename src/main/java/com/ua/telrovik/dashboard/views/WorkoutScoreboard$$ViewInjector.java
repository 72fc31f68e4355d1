/*
 * Binds WorkoutScoreboard's four edit texts (team name, home score, opponent name and opponent
 * score) by looking up each required id in the given source and casting it. Lookup fails if any id
 * is missing. reset sets all four fields back to null.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class WorkoutScoreboard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WorkoutScoreboard target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_workout_team_name, "field 'teamName'");
    target.teamName = (EditText) view;
    view = finder.findRequiredView(source, R.id.log_workout_home_score, "field 'homeScore'");
    target.homeScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.log_workout_opponent_name, "field 'opponentName'");
    target.opponentName = (EditText) view;
    view = finder.findRequiredView(source, R.id.log_workout_opponent_score, "field 'opponentScore'");
    target.opponentScore = (EditText) view;
  }

  /**
   * Clears every bound field so the scoreboard no longer holds references to its child edit texts.
   */
  public static void reset(WorkoutScoreboard target) {
    target.teamName = null;
    target.homeScore = null;
    target.opponentName = null;
    target.opponentScore = null;
  }
}
