/*
 * Binds the forgot-password layout to its fragment. inject stores the email field and gives the
 * submit view a click listener built around the fragment, and reset clears the stored field.
 */
package com.ua.telrovik.login.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.EditText;

public class ForgotPasswordFragment$$ViewInjector {
  public static void inject(Finder finder, final ForgotPasswordFragment target, Object source) {
    View view;
    // The quoted text is what findRequiredView reports if the id is absent.
    target.mEmailEditText = (EditText) finder.findRequiredView(source, R.id.forgot_password_email, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.submit, "method 'validateAndSendEmail'");
    view.setOnClickListener(new SubmitClickListener(target));
  }

  public static void reset(ForgotPasswordFragment target) {
    target.mEmailEditText = null;
  }
}
