/*
 * Binds the splash image container into the activity's field, throwing when the layout lacks it;
 * reset sets the field back to null.
 */
package com.ua.telrovik.config;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.config.SplashActivity target, Object source) {
    target.mSplashImageContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.splash_image_container, "field 'mSplashImageContainer'");
  }

  public static void reset(com.ua.telrovik.config.SplashActivity target) {
    target.mSplashImageContainer = null;
  }
}
