/*
 * Binds the ten views of the sleep details layout to the module's fields by resource id. These are
 * the container, three duration texts, three percentage texts and three graph bars. reset clears
 * all ten. No click handlers are bound here. inject runs from ButterKnife.inject in createView.
 * findRequiredView fails if an id is absent from source, and its description string names the
 * field in the failure. Each cast assumes the layout declares that widget type; any other type
 * raises ClassCastException. update in the module writes to every one of these fields, so they
 * must be bound first.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class SleepDetailsGraphModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sleep_details_container, "field 'sleepDetailsContainer'");
    // Typed as ViewGroup because update only hides or shows the whole breakdown.
    target.sleepDetailsContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.sleep_light_time, "field 'sleepLightTimeText'");
    // The time and percentage text fields are typed as the app's TextView widget, not the platform
    // one.
    target.sleepLightTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_deep_time, "field 'sleepDeepTimeText'");
    target.sleepDeepTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_awake_time, "field 'sleepAwakeTimeText'");
    target.sleepAwakeTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_light_percentage, "field 'sleepLightPercentageText'");
    target.sleepLightPercentageText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_deep_percentage, "field 'sleepDeepPercentageText'");
    target.sleepDeepPercentageText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sleep_awake_percentage, "field 'sleepAwakePercentageText'");
    target.sleepAwakePercentageText = (TextView) view;
    // The three bars are cast to LinearLayout; update replaces their layout params to set each
    // bar's weight.
    view = finder.findRequiredView(source, R.id.light_sleep_graph_bar, "field 'lightSleepGraphBar'");
    target.lightSleepGraphBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deep_sleep_graph_bar, "field 'deepSleepGraphBar'");
    target.deepSleepGraphBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.awake_graph_bar, "field 'awakeGraphBar'");
    target.awakeGraphBar = (LinearLayout) view;
  }

  /**
   * Nulls every field bound in inject, leaving the module without view references.
   */
  public static void reset(com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule target) {
    target.sleepDetailsContainer = null;
    target.sleepLightTimeText = null;
    target.sleepDeepTimeText = null;
    target.sleepAwakeTimeText = null;
    target.sleepLightPercentageText = null;
    target.sleepDeepPercentageText = null;
    target.sleepAwakePercentageText = null;
    target.lightSleepGraphBar = null;
    target.deepSleepGraphBar = null;
    target.awakeGraphBar = null;
  }
}
