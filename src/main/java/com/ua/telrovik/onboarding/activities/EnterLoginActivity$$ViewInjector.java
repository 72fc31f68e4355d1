/*
 * Binds the activity's views to its fields and wires click and focus events to its handler
 * methods. It first runs the superclass injector so inherited views are bound too. inject looks up
 * each view by resource id, casts it to the field's type and, where needed, attaches an anonymous
 * listener that forwards to the target. reset runs the superclass reset and nulls the same fields.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.PasswordEditText;
import com.ua.telrovik.ui.widget.ProgressEditText;
import com.ua.telrovik.ui.widget.TextView;

public class EnterLoginActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final EnterLoginActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        View view;
		// findRequiredView fails with an exception carrying the given description when the id is
		// not in the layout, so every one of these views must exist. A view of another type fails
		// at the cast instead.
		view = finder.findRequiredView(source, R.id.root_scroll_view, "field 'rootScrollView'");
		target.rootScrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPasswordButton' and method 'onForgotPassword'");
		target.forgotPasswordButton = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onForgotPasswordClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClicked'");
		target.continueButton = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onContinueClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.email_text, "field 'emailText' and method 'onEmailFocused'");
		target.emailText = (ProgressEditText) view;
		// Forwards only the new focus state; the view argument is dropped because each listener is
		// tied to one field.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View p0, boolean p1) {
                target.onEmailFocusChanged(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.password_text, "field 'passwordText' and method 'onPasswordFocused'");
		target.passwordText = (PasswordEditText) view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View p0, boolean p1) {
                target.onPasswordFocusChanged(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.facebook_continue_button, "field 'facebookContinueButton' and method 'loginFacebook'");
		target.facebookContinueButton = (LoginButton) view;
		view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onFacebookClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.login_info_text, "field 'loginInfoText'");
		target.loginInfoText = (TextView) view;
        // The Google button is looked up only to attach its click listener; no field on the
        // activity holds it.
        view = finder.findRequiredView(source, R.id.google_continue_button, "method 'loginGoogle'");
		view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onGoogleClicked();
            }
        });
    }

    public static void reset(EnterLoginActivity target) {
        // Listeners attached in inject stay on the views; only the field references are cleared,
        // and the Google button has no field to clear.
        BaseAppCompatActivity$$ViewInjector.reset(target);
		target.rootScrollView = null;
        target.forgotPasswordButton = null;
        target.continueButton = null;
        target.emailText = null;
        target.passwordText = null;
        target.facebookContinueButton = null;
        target.loginInfoText = null;
    }
}
