/*
 * ButterKnife view binder for SleepScoreModule. inject first lets the BaseDashboardModule binder
 * bind the inherited views. It then looks up each view by id in source, casts it to the field's
 * type, stores it on target, and attaches click listeners that call target's logSleep and
 * seeMyScoreCalculation. reset undoes the field assignments in the same base-first order.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.SleepScoreDial;
import com.ua.telrovik.ui.widget.TextView;

public class SleepScoreModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SleepScoreModule target, Object source) {
    BaseDashboardModule$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field or method in that failure, so a layout lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.ss_empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ss_standard_view, "field 'standardView'");
    target.standardView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.no_ua_band, "field 'noUaBand'");
    target.noUaBand = (TextView) view;
    // learn_more is both stored as a field and wired to seeMyScoreCalculation, the same method the
    // see-my-score button below calls.
    view = finder.findRequiredView(source, R.id.learn_more, "field 'learnMore' and method 'seeMyScoreCalculation'");
    target.learnMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.seeMyScoreCalculation();
        }
      });
    view = finder.findRequiredView(source, R.id.top_performing_category, "field 'topPerformingCategory'");
    target.topPerformingCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.biggest_detractor, "field 'biggestDetractor'");
    target.biggestDetractor = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'wonderingHowYouDid'");
    target.wonderingHowYouDid = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_description, "field 'emptyDescription'");
    target.emptyDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_score_dial, "field 'sleepScoreDial'");
    target.sleepScoreDial = (SleepScoreDial) view;
    view = finder.findRequiredView(source, R.id.btn_set_goals, "field 'setGoals'");
    target.setGoals = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_log_sleep, "field 'logSleep' and method 'logSleep'");
    target.logSleep = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.logSleep();
        }
      });
    // This button only gets a listener; no field holds it.
    view = finder.findRequiredView(source, R.id.ss_btn_see_my_score, "method 'seeMyScoreCalculation'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.seeMyScoreCalculation();
        }
      });
  }

  /**
   * Only field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(SleepScoreModule target) {
    BaseDashboardModule$$ViewInjector.reset(target);

    target.emptyView = null;
    target.standardView = null;
    target.noUaBand = null;
    target.learnMore = null;
    target.topPerformingCategory = null;
    target.biggestDetractor = null;
    target.wonderingHowYouDid = null;
    target.emptyDescription = null;
    target.sleepScoreDial = null;
    target.setGoals = null;
    target.logSleep = null;
  }
}
