/*
 * Wires the intro layout's login and join views to click listeners built around the fragment. No
 * view references are stored, so reset has nothing to clear.
 */
package com.ua.telrovik.login.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class LoginIntroFragment$$ViewInjector {
  public static void inject(Finder finder, final LoginIntroFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_button, "method 'postLoginEvent'");
    view.setOnClickListener(new IntroLoginClickListener(target));
    view = finder.findRequiredView(source, R.id.join_button, "method 'postJoinEvent'");
    view.setOnClickListener(new IntroJoinClickListener(target));
  }

  public static void reset(LoginIntroFragment target) {
  }
}
