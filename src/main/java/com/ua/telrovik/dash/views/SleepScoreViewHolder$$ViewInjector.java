/*
 * Assigns the six annotated fields of SleepScoreViewHolder from views located by resource id in
 * the given source, and nulls them again in `reset`. Each located view is cast to the field's
 * declared widget type.
 */
package com.ua.telrovik.dash.views;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class SleepScoreViewHolder$$ViewInjector {
  /**
   * The source here is the layout view passed to the holder's constructor. Five of the fields
   * share the SleepScoreOverText type, and only the description is a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.views.SleepScoreViewHolder target, Object source) {
    target.ssDuration = (com.ua.telrovik.ui.widget.SleepScoreOverText) finder.findRequiredView(source, R.id.ss_duration, "field 'ssDuration'");
    target.ssBedTime = (com.ua.telrovik.ui.widget.SleepScoreOverText) finder.findRequiredView(source, R.id.ss_bed_time, "field 'ssBedTime'");
    target.ssWakeTime = (com.ua.telrovik.ui.widget.SleepScoreOverText) finder.findRequiredView(source, R.id.ss_wake_time, "field 'ssWakeTime'");
    target.ssQuality = (com.ua.telrovik.ui.widget.SleepScoreOverText) finder.findRequiredView(source, R.id.ss_quality, "field 'ssQuality'");
    target.ssTotal = (com.ua.telrovik.ui.widget.SleepScoreOverText) finder.findRequiredView(source, R.id.ss_total, "field 'ssTotal'");
    target.description = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.rundownDescription, "field 'description'");
  }

  /**
   * Clears exactly the fields `inject` set, so the holder stops referencing the layout's views.
   */
  public static void reset(com.ua.telrovik.dash.views.SleepScoreViewHolder target) {
    target.ssDuration = null;
    target.ssBedTime = null;
    target.ssWakeTime = null;
    target.ssQuality = null;
    target.ssTotal = null;
    target.description = null;
  }
}
