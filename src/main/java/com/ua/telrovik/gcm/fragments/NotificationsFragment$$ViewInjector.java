/*
 * Binds the fragment's subscriptions ListView by its view id. reset nulls the field again so the
 * fragment stops holding the view after the view is torn down.
 */
package com.ua.telrovik.gcm.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class NotificationsFragment$$ViewInjector {
  public static void inject(Finder finder, final NotificationsFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.notifications_subscriptions_listview, "field 'mSubscriptionsListview'");
    target.mSubscriptionsListview = (ListView) view;
  }

  public static void reset(NotificationsFragment target) {
    target.mSubscriptionsListview = null;
  }
}
