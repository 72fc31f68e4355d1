/*
 * Password-reset screen of onboarding. start() passes an optional prefilled email and a redirect
 * URL, and either the continue button or the keyboard's send action calls validateAndSendEmail. A
 * valid address disables the input and runs ResetPasswordCallable on the io scheduler through
 * RxJava, with results delivered on the main thread. Success shows a dialog naming the email and
 * closes the screen on OK, while an error only restores the controls. The single subscription
 * field is the shared state that onPause and a repeated send cancel.
 */
package com.ua.telrovik.onboarding.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.util.OnboardingMenuHelper;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.ui.widget.ProgressEditText;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.UaLog;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ForgotPasswordActivity extends BaseOnboardingActivity {

    /**
     * Fallback redirect used when the launching intent carries no redirect URL.
     */
    public static final String LOGIN_URL = "https://app.example/login";
    public static final String DELETE_URL = "https://app.example/delete";

    private static String EXTRA_USER_EMAIL = "USER_EMAIL_KEY";
    private static String EXTRA_REDIRECT_URL = "REDIRECT_URL_KEY";
    /**
     * Read by ResetPasswordCallable when the request runs, not when it is built.
     */
    private String redirectUrl;

    @InjectView(R.id.email_text)
    ProgressEditText emailText;

    @InjectView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;

    @InjectView(R.id.continue_button)
    Button continueButton;

    @Inject
    RecordAuthenticationManager recordAuthenticationManager;

    /**
     * Holds the in-flight reset request, if any; it is set to null once onPause has cancelled it.
     */
    private Subscription subscription;

    public static void start(Activity activity, String email, String url) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        intent.putExtra(EXTRA_USER_EMAIL, email);
        intent.putExtra(EXTRA_REDIRECT_URL, url);
        // The scene-transition options bundle lets the slide transitions configured in
        // BaseOnboardingActivity play on launch.
        activity.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(R.dimen.elevation_mid_low);
        setTitle(R.string.forgot_password_title);
        setupEditorActionListener();
        // The watcher is added before the prefilled email is set, so setting that text runs
        // afterTextChanged and enables the button. With no email extra, the button keeps its
        // layout state until the user types.
        emailText.addTextChangedListener(new EmailTextWatcher());

        if (getIntent() != null) {
            if (getIntent().getStringExtra(EXTRA_USER_EMAIL) != null) {
                emailText.setText(getIntent().getStringExtra(EXTRA_USER_EMAIL));
            }
            // Example: an intent with only an email extra gets LOGIN_URL as its redirect.
            if (getIntent().getStringExtra(EXTRA_REDIRECT_URL) != null) {
                redirectUrl = getIntent().getStringExtra(EXTRA_REDIRECT_URL);
            } else {
                redirectUrl = LOGIN_URL;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on pause means no callback touches the UI while the screen is not in front.
        // The controls are re-enabled here because onCompleted or onError will no longer arrive.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            emailText.hideProgressAndEnable();
            continueButton.setEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return OnboardingMenuHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        UiUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Forgot_Password";
    }

    private void setupEditorActionListener() {
        emailText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the send action is consumed; any other action returns false so default
                // editor handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    validateAndSendEmail();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.continue_button)
    public void validateAndSendEmail() {
        final String email = emailText.getText().toString();
        // An invalid address only shows the error on the input layout; no request is sent and the
        // controls stay enabled.
        if (!ProfileUtils.isEmailAddressValid(email)) {
            final String errorMsg = getString(R.string.forgot_password_invalid_email_field);
            emailInputLayout.setError(errorMsg);
        } else {
            // Clearing the error removes any message left from a previous invalid attempt.
            emailInputLayout.setError(null);

            emailText.showProgressAndDisable();
            continueButton.setEnabled(false);

            // A request still running from an earlier tap is cancelled, so only the newest request
            // can update the UI.
            if (subscription != null) {
                subscription.unsubscribe();
            }

            // The callable runs on an io thread and every callback below runs on the main thread,
            // so the callbacks may touch views directly.
            subscription = Observable.fromCallable(new ResetPasswordCallable(email))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {

                        @Override
                        public void onCompleted() {
                            // Runs after onNext for a successful call, re-enabling the controls
                            // while the success dialog is showing.
                            emailText.hideProgressAndEnable();
                            continueButton.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            UaLog.error("Reset Password call failed", e);
                            emailText.hideProgressAndEnable();
                            continueButton.setEnabled(true);
                        }

                        @Override
                        public void onNext(Object result) {
                            // The cast holds because ResetPasswordCallable returns the email it
                            // sent.
                            showResetSuccess((String) result);
                        }

                        public void showResetSuccess(String email) {
                            ForgotPasswordActivity.this.trackEvent("reset_password_success");
                            String fullString = String.format(ForgotPasswordActivity.this.getString(R.string.forgot_password_reset_link_sent), email);
                            SpannableStringBuilder resetSuccessText = new SpannableStringBuilder(fullString);
                            // Bolds the first occurrence of the email in the formatted message.
                            // For a 30-character message with an 8-character email at index 22,
                            // the span covers 22 to 30.
                            int startIndex = fullString.indexOf(email);
                            int endIndex = startIndex + email.length();
                            resetSuccessText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            MessageDialog successDialog = new MessageDialog();
                            successDialog.setMessage(resetSuccessText);
                            successDialog.setPositiveButtonText(ForgotPasswordActivity.this.getString(R.string.ok));
                            DialogHelper.showDialog(ForgotPasswordActivity.this, successDialog, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only the dialog's button closes the screen.
                                    ForgotPasswordActivity.this.finish();
                                }
                            });
                        }
                    });
        }
    }

    private class EmailTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the button disabled while the field is empty; the email format is checked only
            // on send.
            continueButton.setEnabled(!s.toString().isEmpty());
        }
    }

    private class ResetPasswordCallable implements Callable<String> {
        private String email;

        @Override
        public String call() throws Exception {
            return requestPasswordReset();
        }

        public ResetPasswordCallable(String email) {
            this.email = email;
        }

        public String requestPasswordReset() throws Exception {
            // The email is returned so onNext can show it; an exception from resetPassword reaches
            // onError instead.
            recordAuthenticationManager.resetPassword(email, redirectUrl);
            return email;
        }
    }
}
