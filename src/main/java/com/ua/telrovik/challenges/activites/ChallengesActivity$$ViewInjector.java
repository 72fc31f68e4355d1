/*
 * Binds the challenges view pager from the source to the activity's field and clears it on reset;
 * a missing view makes findRequiredView fail.
 */
package com.ua.telrovik.challenges.activites;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class ChallengesActivity$$ViewInjector {
  public static void inject(Finder finder, ChallengesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenges_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) (view);
  }

  public static void reset(ChallengesActivity target) {
    target.mViewPager = null;
  }
}
