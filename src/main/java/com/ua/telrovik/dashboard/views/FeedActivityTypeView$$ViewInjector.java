/*
 * Binds the feed_activity_type_value view found in source to the value field, with
 * findRequiredView failing if it is missing, and reset clears that field again.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FeedActivityTypeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.FeedActivityTypeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_activity_type_value, "field 'value'");
    target.value = (com.ua.telrovik.ui.widget.TextView) view;
  }

  public static void reset(com.ua.telrovik.dashboard.views.FeedActivityTypeView target) {
    target.value = null;
  }
}
