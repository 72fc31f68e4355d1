/*
 * Binds the four scoreboard views of a WorkoutScoreView from its inflated layout, and reset nulls
 * those same fields so the views are no longer referenced.
 */
package com.ua.telrovik.feed.views;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class WorkoutScoreView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkoutScoreView target, Object source) {
    // Each lookup must find its id under source or it fails, with the last argument naming the
    // field in that error; the result is cast to the field's declared type.
    target.userScoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_left_score, "field 'userScoreLayout'");
    target.opponentScoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.feed_item_workout_right_score, "field 'opponentScoreLayout'");
    target.scoreSeperatorLine = finder.findRequiredView(source, R.id.score_separator_line, "field 'scoreSeperatorLine'");
    target.scoreVsSeperator = (RelativeLayout) finder.findRequiredView(source, R.id.score_separator_vs_container, "field 'scoreVsSeperator'");
  }

  public static void reset(WorkoutScoreView target) {
    target.userScoreLayout = null;
    target.opponentScoreLayout = null;
    target.scoreSeperatorLine = null;
    target.scoreVsSeperator = null;
  }
}
