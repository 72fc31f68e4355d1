/*
 * Binds the pager, page indicator and version label of WhatsNewBodyView: inject looks each one up
 * by id in the source, and reset nulls all three.
 */
package com.ua.telrovik.whatsnew.views;

import android.support.v4.view.ViewPager;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;
import com.viewpagerindicator.LinePageIndicator;

public class WhatsNewBodyView$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, WhatsNewBodyView target, Object source)
  {
    // Each lookup fails with the quoted field name if that id is missing, so the inflated layout
    // must contain all three views.
    target.mViewPager = ((ViewPager)finder.findRequiredView(source, R.id.whats_new_viewpager, "field 'mViewPager'"));
    target.mLinePageIndicator = ((LinePageIndicator)finder.findRequiredView(source, R.id.whats_new_viewpager_indicator, "field 'mLinePageIndicator'"));
    target.mAppVersion = ((TextView)finder.findRequiredView(source, R.id.whats_new_app_version, "field 'mAppVersion'"));
  }

  public static void reset(WhatsNewBodyView target)
  {
    target.mViewPager = null;
    target.mLinePageIndicator = null;
    target.mAppVersion = null;
  }
}
