/*
 * Binds and unbinds the six title-bar and container views of a BaseDashboardModule for
 * ButterKnife: inject looks each one up by id under the given source and stores it, cast to its
 * field's type, in the matching field, and reset sets those fields back to null. DailyModule's
 * injector calls both methods before handling its own fields, so these bindings also apply to that
 * subclass.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseDashboardModule$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent under source, so
   * the base layout must already be inflated before this runs.
   */
  public static void inject(ButterKnife.Finder finder, BaseDashboardModule target, Object source) {
    target.moduleContainer = (LinearLayout) finder.findRequiredView(source, R.id.module_dashboard_base_container, "field 'moduleContainer'");
    target.subviewContainer = (FrameLayout) finder.findRequiredView(source, R.id.module_dashboard_base_subview_container, "field 'subviewContainer'");
    target.titleContainer = (ViewGroup) finder.findRequiredView(source, R.id.module_dashboard_title_container, "field 'titleContainer'");
    target.titleTextView = (TextView) finder.findRequiredView(source, R.id.module_dashboard_base_title, "field 'titleTextView'");
    target.badgeImageView = (ImageView) finder.findRequiredView(source, R.id.module_dashboard_base_badge, "field 'badgeImageView'");
    target.titleDivider = finder.findRequiredView(source, R.id.module_dashboard_title_divider, "field 'titleDivider'");
  }

  public static void reset(BaseDashboardModule target) {
    target.moduleContainer = null;
    target.subviewContainer = null;
    target.titleContainer = null;
    target.titleTextView = null;
    target.badgeImageView = null;
    target.titleDivider = null;
  }
}
