/*
 * Binds the golf round fragment's view fields to views in its layout, and clears them again later.
 * inject first runs the parent fragment's injector so the inherited fields are bound, then looks
 * up each golf view by id and casts it to the field's declared type. reset mirrors this: the
 * parent runs first, then every golf field set by inject is nulled. The ids here must match the
 * @InjectView ids on the fragment's fields, and reset must name each field that inject sets.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.ui.widget.EditText;

public class LogGolfRoundStatsFragment$$ViewInjector {
  /**
   * source is the object that views are searched in (for this fragment, the inflated root view),
   * and target receives the results. This must run only once the full layout, including the
   * appended golf stats layout, is present, because every lookup below is required.
   */
  public static void inject(ButterKnife.Finder finder, LogGolfRoundStatsFragment target, Object source) {
    LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout without this id stops injection here rather than leaving the field null.
    // The cast that follows throws ClassCastException if the view is not the declared widget type.
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_par, "field 'logWorkoutGolfRoundPar'");
    target.logWorkoutGolfRoundPar = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_other, "field 'logWorkoutGolfRoundOther'");
    target.logWorkoutGolfRoundOther = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_score, "field 'logWorkoutGolfRoundScore'");
    target.logWorkoutGolfRoundScore = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_handicap, "field 'logWorkoutGolfRoundHandicap'");
    target.logWorkoutGolfRoundHandicap = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_holes_played, "field 'logWorkoutGolfRoundHolesPlayed'");
    // Holes played is the only spinner view, so a layout that uses a plain stat view for this id
    // fails this cast.
    target.logWorkoutGolfRoundHolesPlayed = (WorkoutStatsSpinnerView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_eagles, "field 'logWorkoutGolfRoundEagle'");
    target.logWorkoutGolfRoundEagle = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_birdies, "field 'logWorkoutGolfRoundBirdies'");
    target.logWorkoutGolfRoundBirdies = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_pars, "field 'logWorkoutGolfRoundPars'");
    target.logWorkoutGolfRoundPars = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_bogeys, "field 'logWorkoutGolfRoundBogeys'");
    target.logWorkoutGolfRoundBogeys = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_greens_in_reg, "field 'logWorkoutGolfRoundGreen'");
    target.logWorkoutGolfRoundGreen = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_putts_in_round, "field 'logWorkoutGolfRoundPutts'");
    target.logWorkoutGolfRoundPutts = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_fairways_hit, "field 'logWorkoutGolfFairwaysHit'");
    target.logWorkoutGolfFairwaysHit = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_balls_total_distance, "field 'logWorkoutGolfLongestDistance'");
    target.logWorkoutGolfLongestDistance = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_avg_driving_distance, "field 'logWorkoutGolfAverageDrivingDistance'");
    target.logWorkoutGolfAverageDrivingDistance = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_course_name, "field 'courseName'");
    target.courseName = (EditText) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_round_tournament_name, "field 'tournamentName'");
    target.tournamentName = (EditText) view;
  }

  public static void reset(LogGolfRoundStatsFragment target) {
    // Clearing the inherited fields first and then the golf ones drops every view reference these
    // fields hold on the fragment.
    LogWorkoutStatsFragment$$ViewInjector.reset(target);

    target.logWorkoutGolfRoundPar = null;
    target.logWorkoutGolfRoundOther = null;
    target.logWorkoutGolfRoundScore = null;
    target.logWorkoutGolfRoundHandicap = null;
    target.logWorkoutGolfRoundHolesPlayed = null;
    target.logWorkoutGolfRoundEagle = null;
    target.logWorkoutGolfRoundBirdies = null;
    target.logWorkoutGolfRoundPars = null;
    target.logWorkoutGolfRoundBogeys = null;
    target.logWorkoutGolfRoundGreen = null;
    target.logWorkoutGolfRoundPutts = null;
    target.logWorkoutGolfFairwaysHit = null;
    target.logWorkoutGolfLongestDistance = null;
    target.logWorkoutGolfAverageDrivingDistance = null;
    target.courseName = null;
    target.tournamentName = null;
  }
}
