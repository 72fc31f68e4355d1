/*
 * Binds and unbinds the activity's two view fields: inject first lets the base injector fill the
 * inherited views, then looks up the tab strip and the pager by id, and reset clears the inherited
 * views before nulling both fields.
 */
package com.ua.telrovik.settings.activities;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class VoiceFeedbackIntervalSettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.activities.VoiceFeedbackIntervalSettingsActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
    // The quoted text names the field in the error raised when the id is absent from the layout.
    target.intervalTabs = (android.support.design.widget.TabLayout) finder.findRequiredView(source, R.id.voice_feedback_interval_tabs, "field 'intervalTabs'");
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.voice_feedback_interval_view_pager, "field 'viewPager'");
  }

  public static void reset(com.ua.telrovik.settings.activities.VoiceFeedbackIntervalSettingsActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);
    target.intervalTabs = null;
    target.viewPager = null;
  }
}
