/*
 * Binds the leaderboard activity's view pager from the inflated views, and reset clears it again.
 * findRequiredView throws if the layout has no view with that id, and the quoted text names the
 * field in the message.
 */
package com.ua.telrovik.challenges.activites;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ChallengeLeaderboardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity target, Object source) {
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.current_challenges_view_pager, "field 'mViewPager'");
  }

  public static void reset(com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity target) {
    target.mViewPager = null;
  }
}
