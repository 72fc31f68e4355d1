/*
 * Binds the four views of the shared find-friends layout to the base fragment's fields by resource
 * id, and clears them again in reset.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.TextView;

public class BaseFindFriendsFragment$$ViewInjector {
  /**
   * findRequiredView throws, naming the field, when an id is missing, so every subclass layout
   * must contain all four views; subclass injectors call this first.
   */
  public static void inject(ButterKnife.Finder finder, final BaseFindFriendsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friends_add_contacts_grid, "field 'mListView'");
    target.mListView = (SectionListView) view;
    view = finder.findRequiredView(source, R.id.find_friends_sync_container, "field 'mSyncContainer'");
    target.mSyncContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.find_friends_sync_text, "field 'mSyncText'");
    target.mSyncText = (TextView) view;
    view = finder.findRequiredView(source, R.id.find_friends_fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = (RelativeLayout) view;
  }

  /**
   * Nulls the fields so the fragment stops referencing views once its view hierarchy is torn down.
   */
  public static void reset(BaseFindFriendsFragment target) {
    target.mListView = null;
    target.mSyncContainer = null;
    target.mSyncText = null;
    target.mFragmentContainer = null;
  }
}
