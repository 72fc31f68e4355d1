/*
 * Binds the two base-class views from a layout source by id, and clears them again in reset.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseFriendsFollowsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment target, Object source) {
    // findRequiredView fails with the quoted field name when the id is absent, so the layout must
    // contain both views.
    target.mListView = (com.ua.telrovik.ui.stickyheaderlistview.SectionListView) finder.findRequiredView(source, R.id.friends_and_followers_listview, "field 'mListView'");
    target.mFindMoreContainer = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.friends_followers_find_more_container, "field 'mFindMoreContainer'");
  }

  public static void reset(com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment target) {
    target.mListView = null;
    target.mFindMoreContainer = null;
  }
}
