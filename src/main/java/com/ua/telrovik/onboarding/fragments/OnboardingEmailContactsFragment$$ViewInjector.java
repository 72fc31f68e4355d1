/*
 * Binds the email contacts fragment's views: the shared base views first, then the sync button,
 * which is stored in mSyncButton and given a click listener that holds the fragment.
 */
package com.ua.telrovik.onboarding.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

public class OnboardingEmailContactsFragment$$ViewInjector {
  public static void inject(Finder finder, OnboardingEmailContactsFragment target, Object source) {
    BaseOnboardingContactsFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sync_button, "field 'mSyncButton' and method 'onSyncClicked'");
    target.mSyncButton = (Button) view;
    view.setOnClickListener(
      new SyncClickListener(
        target));
  }

  public static void reset(OnboardingEmailContactsFragment target) {
    // Clears the base references before its own, in the same order in which inject set them.
    BaseOnboardingContactsFragment$$ViewInjector.reset(target);
    target.mSyncButton = null;
  }
}
