/*
 * Binds the account-exists screen's email view and its two button click handlers to the activity,
 * after delegating to the base activity's injector; reset undoes the field binding.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.TextView;

public class AccountExistsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.onboarding.activities.AccountExistsActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // must contain all three ids bound here.
    view = finder.findRequiredView(source, R.id.account_exists_email, "field 'accountEmail'");
    target.accountEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.continue_button, "method 'onClickLogin'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.use_different_email_button, "method 'onClickUseDifferentEmail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The different-email button is wired to onDismissClick.
          target.onDismissClick();
        }
      });
  }

  public static void reset(com.ua.telrovik.onboarding.activities.AccountExistsActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);
    // Only the field is cleared; the click listeners stay on the views.
    target.accountEmail = null;
  }
}
