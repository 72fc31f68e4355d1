/*
 * Binds DailySleepModule's view fields and two click handlers from a view source, and clears those
 * fields again. inject runs the BaseDashboardModule binder first and then looks up each id with
 * findRequiredView, which throws when an id is missing from source, so the layout must contain
 * every id listed here. reset mirrors inject: it clears the base fields first, then sets each
 * field of its own to null.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.SleepDurationGraphModule;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.TimeTextView;

public class DailySleepModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.dashboard.DailySleepModule target, Object source) {
    // Base fields are bound first, so the base part of the target is ready before the subclass
    // fields are filled.
    BaseDashboardModule$$ViewInjector.inject(finder, target, source);

    // Reused for the two ids that get click listeners; every other id is cast straight into its
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.sleep_hero_stats, "field 'sleepHeroStats' and method 'heroStatClick'");
    target.sleepHeroStats = (LinearLayout) view;
    // The listener keeps a reference to target, which is why the parameter is final; each tap on
    // the hero stats calls heroStatClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.heroStatClick();
        }
      });
    target.inBedTimeContainer = ((LinearLayout) finder.findRequiredView(source, R.id.in_bed_time_container, "field 'inBedTimeContainer'"));
    target.inBedTime = ((TimeTextView) finder.findRequiredView(source, R.id.in_bed_time, "field 'inBedTime'"));
    target.sleepTime = ((TimeTextView) finder.findRequiredView(source, R.id.sleep_time, "field 'sleepTime'"));
    target.awakeTimeContainer = ((LinearLayout) finder.findRequiredView(source, R.id.awake_time_container, "field 'awakeTimeContainer'"));
    target.awakeTime = ((TimeTextView) finder.findRequiredView(source, R.id.awake_time, "field 'awakeTime'"));
    target.bedtimeGoal = ((TimeTextView) finder.findRequiredView(source, R.id.bedtime_goal, "field 'bedtimeGoal'"));
    target.durationGoal = ((TimeTextView) finder.findRequiredView(source, R.id.duration_goal, "field 'durationGoal'"));
    target.wakeTimeGoal = ((TimeTextView) finder.findRequiredView(source, R.id.waketime_goal, "field 'wakeTimeGoal'"));
    target.sleepStatsContainer = ((LinearLayout) finder.findRequiredView(source, R.id.sleep_stats, "field 'sleepStatsContainer'"));
    target.statsWakeEvents = ((TextView) finder.findRequiredView(source, R.id.stats_wake_events_count, "field 'statsWakeEvents'"));
    target.statsAwakeTime = ((TimeTextView) finder.findRequiredView(source, R.id.stats_awake_time, "field 'statsAwakeTime'"));
    target.statsLightSleepTime = ((TimeTextView) finder.findRequiredView(source, R.id.stats_light_sleep_time, "field 'statsLightSleepTime'"));
    target.statsDeepSleepTime = ((TimeTextView) finder.findRequiredView(source, R.id.stats_deep_sleep_time, "field 'statsDeepSleepTime'"));
    target.recapContainer = ((LinearLayout) finder.findRequiredView(source, R.id.recap_container, "field 'recapContainer'"));
    target.sleepRecap1 = ((TextView) finder.findRequiredView(source, R.id.sleep_recap1, "field 'sleepRecap1'"));
    target.sleepRecap2 = ((TextView) finder.findRequiredView(source, R.id.sleep_recap2, "field 'sleepRecap2'"));
    target.sleepRecap3 = ((TextView) finder.findRequiredView(source, R.id.sleep_recap3, "field 'sleepRecap3'"));
    target.sleepDurationGraph = ((SleepDurationGraphModule) finder.findRequiredView(source, R.id.sleep_duration_graph, "field 'sleepDurationGraph'"));
    // This id has no field, only a click handler, so it is looked up just to attach the listener
    // that routes taps to setGoals.
    view = finder.findRequiredView(source, R.id.sleep_goal_stats, "method 'setGoals'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.setGoals();
        }
      });
  }

  /**
   * Clears only fields; the two click listeners stay on their views and still refer to target.
   */
  public static void reset(com.ua.telrovik.dash.modules.dashboard.DailySleepModule target) {
    // Base fields are cleared first, in the same order that inject bound them.
    BaseDashboardModule$$ViewInjector.reset(target);
    target.sleepHeroStats = null;
    target.inBedTimeContainer = null;
    target.inBedTime = null;
    target.sleepTime = null;
    target.awakeTimeContainer = null;
    target.awakeTime = null;
    target.bedtimeGoal = null;
    target.durationGoal = null;
    target.wakeTimeGoal = null;
    target.sleepStatsContainer = null;
    target.statsWakeEvents = null;
    target.statsAwakeTime = null;
    target.statsLightSleepTime = null;
    target.statsDeepSleepTime = null;
    target.recapContainer = null;
    target.sleepRecap1 = null;
    target.sleepRecap2 = null;
    target.sleepRecap3 = null;
    target.sleepDurationGraph = null;
  }
}
