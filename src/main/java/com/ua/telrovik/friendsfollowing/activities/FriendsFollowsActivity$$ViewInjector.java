/*
 * Binds and clears the ViewPager field of FriendsFollowsActivity by its layout id.
 */
package com.ua.telrovik.friendsfollowing.activities;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FriendsFollowsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity target, Object source) {
    // The pager is required, so a layout missing friends_follow_pager fails binding.
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.friends_follow_pager, "field 'mViewPager'");
  }

  public static void reset(com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity target) {
    // Dropping the reference lets the pager be released after unbinding.
    target.mViewPager = null;
  }
}
