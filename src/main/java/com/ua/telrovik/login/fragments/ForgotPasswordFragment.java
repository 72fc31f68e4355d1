/*
 * Collects an email address and asks the injected SDK's user manager to reset that account's
 * password. validateAndSendEmail runs from the submit click. It clears old errors and checks the
 * input. On bad input it shows a message dialog; otherwise it shows the spinner and sends the
 * request with a PasswordResetCallback bound to this fragment.
 */
package com.ua.telrovik.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

/**
 * Fragment that collects a user's email address and requests that their password be reset.
 */
public class ForgotPasswordFragment extends BaseFragment {

    @InjectView(R.id.forgot_password_email) EditText mEmailEditText;

    @Inject Ua mUaSdk;

    /** Default constructor to be used by dependency injection. */
    @Inject
    public ForgotPasswordFragment() { }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateViewSafe(inflater, container, savedInstanceState);
        mEmailEditText.setOnEditorActionListener(new EmailEditorActionListener(this));
        return fragmentView;
    }

    @OnClick(R.id.submit)
    public void validateAndSendEmail() {
        // Clearing first means an error from an earlier attempt does not stay visible once the
        // input is corrected.
        mEmailEditText.clearError();
        final String email = mEmailEditText.getText().toString();
        boolean validInput = true;
        final String emptyEmail = getActivity().getResources().getString(R.string.empty_email_field);
        final String invalidEmail = getActivity().getResources().getString(R.string.invalid_email_field);
        StringBuilder invalidInputMessage = new StringBuilder();

        // If fields are not filled in, this is invalid
        if (email.isEmpty()) {
            // Emptiness is checked before format and the branches are exclusive, so the builder
            // ends up with at most one message. A blank field gets the empty-field text, and "abc"
            // gets the invalid-email text.
            invalidInputMessage.append(emptyEmail);
            validInput = false;
            mEmailEditText.showError();
        } else if (!UserUtils.isValidEmail(email)) {
            // Otherwise check email address is valid
            validInput = false;
            invalidInputMessage.append(invalidEmail);
            mEmailEditText.showError();
        }

        // Alert the user that we have some invalid input.
        if (!validInput) {
            ActivityNavigator.createMessageDialog(getActivity(), invalidInputMessage.toString()).show();
        }
        else {
            // The spinner is shown before the request goes out.
            showSpinner();
            mUaSdk.getUserManager().resetPassword(email, new PasswordResetCallback(this));
        }
    }

    final void clearEmail() {
        // Package-private and final, so other classes in this package can empty the field but
        // subclasses cannot override it.
        this.mEmailEditText.setText(null);
    }
}
