/*
 * Binds FriendsFragment's views by first running the base injector for the list and container,
 * then binding its own find-more button. reset clears them in the same order.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.friendsfollowing.fragments.FriendsFragment target, Object source) {
    com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment$$ViewInjector.inject(finder, target, source);

    // Fails with this field name if the layout lacks the button.
    target.mFindMore = (com.ua.telrovik.ui.widget.Button) finder.findRequiredView(source, R.id.friends_followers_find_more, "field 'mFindMore'");
  }

  public static void reset(com.ua.telrovik.friendsfollowing.fragments.FriendsFragment target) {
    com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment$$ViewInjector.reset(target);

    target.mFindMore = null;
  }
}
