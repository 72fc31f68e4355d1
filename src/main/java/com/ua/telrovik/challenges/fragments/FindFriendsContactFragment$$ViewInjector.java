/*
 * Binds the contacts fragment's views. It first runs the base injector for the shared views, then
 * binds the no-friends container and wires the sync button to onSyncClicked.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FindFriendsContactFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindFriendsContactFragment target, Object source) {
    BaseFindFriendsFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.no_friends_container, "field 'mNoFriendsContainer'");
    target.mNoFriendsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sync_button, "method 'onSyncClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Each tap runs the full sync path, including action tracking, the sync event and a
          // fresh contact load from offset 0.
          target.onSyncClicked();
        }
      });
  }

  public static void reset(FindFriendsContactFragment target) {
    // Clears the shared base fields first, then the field this subclass adds.
    BaseFindFriendsFragment$$ViewInjector.reset(target);
    target.mNoFriendsContainer = null;
  }
}
