/*
 * Binds the fragment's sync button from the inflated layout and routes its clicks to
 * onSyncClicked, after letting the base fragment bind its own views first. reset clears the base
 * fields first and then the button.
 */
package com.ua.telrovik.onboarding.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;

public class OnboardingFacebookFriendsFragment$$ViewInjector {
  public static void inject(Finder finder, final OnboardingFacebookFriendsFragment target, Object source) {
    BaseOnboardingContactsFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with this description when the id is missing, rather than returning
    // null.
    view = finder.findRequiredView(source, R.id.sync_button, "field 'mSyncButton' and method 'onSyncClicked'");
    target.mSyncButton = (LoginButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onSyncClicked();
        }
      });
  }

  public static void reset(OnboardingFacebookFriendsFragment target) {
    BaseOnboardingContactsFragment$$ViewInjector.reset(target);
    target.mSyncButton = null;
  }
}
