/*
 * Screen where a logged-in user confirms account deletion by re-entering their password. onStart
 * wires a text watcher that enables Continue only when the password is not empty, and fills in the
 * profile photo and a warning that includes the user's email. On Continue, a
 * PasswordValidationTask checks the password on an IO thread and reports back on the main thread.
 * A correct password moves to DeleteAccountCompleteActivity with that password and finishes this
 * screen. A wrong password or an error shows a message and leaves the user on this screen.
 */
package com.ua.telrovik.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.account.task.PasswordValidationTask;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.activities.ForgotPasswordActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.PasswordEditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DeleteAccountActivity extends BaseAppCompatActivity {

    @InjectView(R.id.password_text)
    PasswordEditText passwordText;

    @Inject
    RecordAuthenticationManager authManager;

    @InjectView(R.id.delete_profile_image)
    ImageView profileImage;

    @InjectView(R.id.delete_warning)
    TextView deleteWarning;

    @InjectView(R.id.continue_button)
    AppCompatButton continueButton;

    /**
     * The watcher is kept so that the next onStart can remove it before adding a new one. Without
     * this, every return to the screen would stack another listener on the same field.
     */
    private TextWatcher passwordWatcher;

    /**
     * Held so that onDestroy can cancel a validation that is still running and keep callbacks from
     * touching a destroyed activity.
     */
    private Subscription passwordCheckSubscription;

    /**
     * Launch the DeleteAccountActivity
     *
     * @param activity the activity to start DeleteAccountActivity from
     */
    public static void start(Activity activity) {
        // No extras are added to the intent. The screen reads the user from userManager in
        // onStart.
        Intent intent = new Intent(activity, DeleteAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    protected void onStart() {
        super.onStart();

        setToolbarElevation(R.dimen.elevation_mid_low);
        setTitle(R.string.delete_your_account);

        // Enable/disable continue button depending if text fields have text in them
        passwordText.removeTextChangedListener(passwordWatcher);
        // On the first onStart passwordWatcher is null, and the removeTextChangedListener call
        // above is given that null. The new watcher is assigned and registered in a single
        // expression.
        passwordText.addTextChangedListener(passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text rather than s. For example, an empty field gives
                // length 0 and disables Continue, while "a" gives 1 and enables it.
                continueButton.setEnabled(passwordText.getText().length() > 0);
            }
        });

        User currentUser = userManager.getCurrentUser();
        if (currentUser != null) {
            // The profile photo's medium URL is read without a null check on getUserProfilePhoto.
            // A null or empty URL loads the placeholder image instead, both through the same
            // circular transform.
            String imageUrl = currentUser.getUserProfilePhoto().getMedium();
            if (TextUtils.isEmpty(imageUrl)) {
                Picasso.with(DeleteAccountActivity.this).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(profileImage);
            } else {
                Picasso.with(DeleteAccountActivity.this).load(imageUrl).transform(new CircleTransform()).into(profileImage);
            }
            // The warning text is filled only when there is a current user. Otherwise the layout's
            // default text stays.
            deleteWarning.setText(getString(R.string.delete_warning, currentUser.getEmail()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel event is tracked after super.onBackPressed, which has already started closing
        // the screen.
        trackEvent("InAppDelete_cancel");
    }

    @Override
    protected void onDestroy() {
        // Stops delivery of a pending validation result, which would otherwise call hideSpinner or
        // start the next activity after this one is destroyed.
        if (passwordCheckSubscription != null) {
            passwordCheckSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.continue_button)
    public void clickContinue() {
        // Every path hides this spinner again: onCompleted after a result, onError, or the no-user
        // branch below.
        showSpinner();

        if (userManager.getCurrentUser() != null) {
            PasswordValidationTask validateUserPassword = new PasswordValidationTask(authManager,
                    userManager.getCurrentUser().getEmail(), passwordText.getText().toString());
            // Validation runs on the IO scheduler and results come back on the main thread,
            // because handleResult and the callbacks touch views and start activities.
            passwordCheckSubscription = Observable.fromCallable(validateUserPassword).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onNext(Boolean isPasswordCorrect) {
                    handleResult(isPasswordCorrect);
                }

                @Override
                public void onCompleted() {
                    hideSpinner();
                }

                @Override
                public void onError(Throwable e) {
                    hideSpinner();
                    UaLog.error("Unhandled error encountered while validating user's credentials", e);
                    ActivityNavigator.createMessage((Context) DeleteAccountActivity.this,
                            getString(R.string.delete_password_error)).show();
                }

                public void handleResult(Boolean isPasswordCorrect) {
                    if (isPasswordCorrect) {
                        // The plain-text password is forwarded to the next screen as the extra
                        // parameter of DeleteAccountCompleteActivity.start. finish then removes
                        // this screen from the back stack.
                        DeleteAccountCompleteActivity.start(DeleteAccountActivity.this, passwordText.getText().toString());
                        finish();
                    } else {
                        UaLog.info("Invalid password entered while deleting account");
                        ActivityNavigator.createMessage((Context) DeleteAccountActivity.this,
                                getString(R.string.delete_password_incorrect)).show();
                    }
                }
            });
        } else {
            hideSpinner();
            ActivityNavigator.createMessage((Context) this, getString(R.string.delete_password_error)).show();
            UaLog.error("DeleteAccountActivity - Could not get current user");
        }
    }

    @OnClick(R.id.forgot_password)
    public void clickForgotPassword() {
        // Passes an empty string and a fixed URL as ForgotPasswordActivity's two extra parameters,
        // without reading anything the user has typed here.
        ForgotPasswordActivity.start(this, "", "https://app.example/delete");
    }

}
