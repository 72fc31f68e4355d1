/*
 * Connects the login layout to LoginFragment. inject looks up each required view by id, stores
 * five of them in the fragment's fields, and gives the login, Facebook, forgot-password, privacy
 * and terms views click listeners built around the fragment. reset nulls the five stored
 * references.
 */
package com.ua.telrovik.login.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;

public class LoginFragment$$ViewInjector {
  public static void inject(Finder finder, final LoginFragment target, Object source) {
    View view;
    target.mUsernameEditText = (EditText) finder.findRequiredView(source, R.id.login_username_email, "field 'mUsernameEditText'");
    target.mPasswordEditText = (EditText) finder.findRequiredView(source, R.id.login_password, "field 'mPasswordEditText'");
    // This view both fills a field and gets a listener, so it is looked up once and then cast.
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'login'");
    target.mLoginButton = (Button) view;
    view.setOnClickListener(new LoginButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'mFacebookLoginButton' and method 'loginFacebook'");
    target.mFacebookLoginButton = (LoginButton) view;
    view.setOnClickListener(new FacebookButtonClickListener(target));
    target.mLoginScrollView = (ScrollView) finder.findRequiredView(source, R.id.login_scrollview, "field 'mLoginScrollView'");
    // The last three views only get listeners, so no field holds them and reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'postForgotPasswordEvent'");
    view.setOnClickListener(new ForgotPasswordClickListener(target));
    view = finder.findRequiredView(source, R.id.join_privacy_policy, "method 'onJoinPrivacyPolicyClicked'");
    view.setOnClickListener(new PrivacyClickListener(target));
    view = finder.findRequiredView(source, R.id.join_terms_of_service, "method 'onTosClicked'");
    view.setOnClickListener(new TermsClickListener(target));
  }

  public static void reset(LoginFragment target) {
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginButton = null;
    target.mFacebookLoginButton = null;
    target.mLoginScrollView = null;
  }
}
