/*
 * Binds and clears the list view field of BaseSuggestedFriendsFollowingActivity by its layout id.
 */
package com.ua.telrovik.friendsfollowing.activities;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseSuggestedFriendsFollowingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.friendsfollowing.activities.BaseSuggestedFriendsFollowingActivity target, Object source) {
    // The view is required, so a layout without suggested_friends_follow_list_view fails binding
    // instead of leaving the field null.
    target.mListView = (android.widget.ListView) finder.findRequiredView(source, R.id.suggested_friends_follow_list_view, "field 'mListView'");
  }

  public static void reset(com.ua.telrovik.friendsfollowing.activities.BaseSuggestedFriendsFollowingActivity target) {
    // Clearing the reference lets the view be released after unbinding.
    target.mListView = null;
  }
}
