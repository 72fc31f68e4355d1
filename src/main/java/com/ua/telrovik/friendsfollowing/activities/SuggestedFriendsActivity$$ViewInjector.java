/*
 * Binds the search views of SuggestedFriendsActivity together with the list view it inherits.
 */
package com.ua.telrovik.friendsfollowing.activities;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class SuggestedFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity target, Object source) {
    // The base injector runs first, so mListView is bound before the subclass's own views.
    com.ua.telrovik.friendsfollowing.activities.BaseSuggestedFriendsFollowingActivity$$ViewInjector.inject(finder, target, source);

    // Each of these views is required, so a missing id fails binding instead of leaving a null
    // field.
    target.mSearchListView = (android.widget.ListView) finder.findRequiredView(source, R.id.search_list_view, "field 'mSearchListView'");
    target.mSearchHolder = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.suggested_friend_search_holder, "field 'mSearchHolder'");
    target.mSearchText = (com.ua.telrovik.ui.widget.EditText) finder.findRequiredView(source, R.id.suggested_friend_search_text, "field 'mSearchText'");
    target.mSearchNoContentView = (android.widget.TextView) finder.findRequiredView(source, R.id.search_no_content_view, "field 'mSearchNoContentView'");
  }

  public static void reset(com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity target) {
    // The base fields are cleared first, mirroring the order in inject.
    com.ua.telrovik.friendsfollowing.activities.BaseSuggestedFriendsFollowingActivity$$ViewInjector.reset(target);

    // All four search view references are dropped so the views can be released.
    target.mSearchListView = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchNoContentView = null;
  }
}
