/*
 * Binds a DailyModule's views for ButterKnife: inject first runs the BaseDashboardModule injector
 * for the inherited title-bar and container fields, then looks up ten text views and the default
 * layout by id under the source, and reset nulls the same fields in the same order.
 * BaseDashboardModule.init reaches this through ButterKnife.inject(this, this) after inflating
 * module_daily into the subview container, so every id here has to be in either the base layout or
 * module_daily.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DailyModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DailyModule target, Object source) {
    // The inherited fields are bound first, so a missing base view fails before any DailyModule
    // view is looked up.
    BaseDashboardModule$$ViewInjector.inject(finder, target, source);

    target.heroValue = (TextView) finder.findRequiredView(source, R.id.module_daily_hero_value, "field 'heroValue'");
    target.heroValueSuperscript = (TextView) finder.findRequiredView(source, R.id.module_daily_hero_value_superscript, "field 'heroValueSuperscript'");
    target.heroLabel = (TextView) finder.findRequiredView(source, R.id.module_daily_hero_label, "field 'heroLabel'");
    target.heroTimeLabel = (TextView) finder.findRequiredView(source, R.id.module_daily_hero_time_label, "field 'heroTimeLabel'");
    target.comparisonValue = (TextView) finder.findRequiredView(source, R.id.module_daily_comparison_value, "field 'comparisonValue'");
    target.comparisonValueSuperscript = (TextView) finder.findRequiredView(source, R.id.module_daily_comparison_value_superscript, "field 'comparisonValueSuperscript'");
    target.comparisonLabel = (TextView) finder.findRequiredView(source, R.id.module_daily_comparison_label, "field 'comparisonLabel'");
    target.goalValue = (TextView) finder.findRequiredView(source, R.id.module_daily_goal_value, "field 'goalValue'");
    target.goalValueSuperscript = (TextView) finder.findRequiredView(source, R.id.module_daily_goal_value_superscript, "field 'goalValueSuperscript'");
    target.goalLabel = (TextView) finder.findRequiredView(source, R.id.module_daily_goal_label, "field 'goalLabel'");
    // Kept as a plain View with no cast, since DailyModule only changes its visibility.
    target.defaultLayout = finder.findRequiredView(source, R.id.module_daily_default_layout, "field 'defaultLayout'");
  }

  public static void reset(DailyModule target) {
    BaseDashboardModule$$ViewInjector.reset(target);

    target.heroValue = null;
    target.heroValueSuperscript = null;
    target.heroLabel = null;
    target.heroTimeLabel = null;
    target.comparisonValue = null;
    target.comparisonValueSuperscript = null;
    target.comparisonLabel = null;
    target.goalValue = null;
    target.goalValueSuperscript = null;
    target.goalLabel = null;
    target.defaultLayout = null;
  }
}
