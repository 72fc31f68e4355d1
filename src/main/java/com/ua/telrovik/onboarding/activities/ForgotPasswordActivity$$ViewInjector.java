/*
 * Binds the forgot-password screen's email field, its input layout and the continue button to the
 * activity after the base injector runs, and wires the button's click to validateAndSendEmail;
 * reset clears the three fields.
 */
package com.ua.telrovik.onboarding.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.ProgressEditText;

public class ForgotPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.onboarding.activities.ForgotPasswordActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = (ProgressEditText) view;
    view = finder.findRequiredView(source, R.id.email_input_layout, "field 'emailInputLayout'");
    target.emailInputLayout = (TextInputLayout) view;
    // One lookup serves both the field and the click handler, so the button is cast and then gets
    // the listener.
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'validateAndSendEmail'");
    target.continueButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.validateAndSendEmail();
        }
      });
  }

  public static void reset(com.ua.telrovik.onboarding.activities.ForgotPasswordActivity target) {
    // The base reset runs first, mirroring inject, and the listener is not removed.
    BaseAppCompatActivity$$ViewInjector.reset(target);
    target.emailText = null;
    target.emailInputLayout = null;
    target.continueButton = null;
  }
}
