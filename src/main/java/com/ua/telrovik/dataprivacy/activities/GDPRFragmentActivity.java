/*
 * Runs one step of the data privacy onboarding flow for each activity instance: onCreate reads the
 * fragment-type extra, mounts the email opt-in, consents, location or terms fragment, and wires
 * that fragment's callbacks back to this activity. Steps chain by starting new instances through
 * createIntent, so the extras written there are the ones onCreate reads. For a new user the flow
 * ends in createUserAccount, which runs UserCreationCallable on an IO thread and delivers its
 * result on the main thread to UserCreationSubscriber. Success continues in onUserCreated. Failure
 * sets userCreationFailed, and the unsubscribe hook reads that flag to log the user out.
 */
package com.ua.telrovik.dataprivacy.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.R;
import com.ua.telrovik.analytics.AnalyticsTracker;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.events.AgeGateEvent;
import com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentsFragment;
import com.ua.telrovik.dataprivacy.fragments.DataPrivacyLocationSelectionFragment;
import com.ua.telrovik.dataprivacy.fragments.EmailOptInFragment;
import com.ua.telrovik.dataprivacy.fragments.ExistingUserTosFragment;
import com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.activities.BaseOnboardingActivity;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.telrovik.util.LoginUtils;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.user.User;
import com.fennora.identity.sdk.UacfIdentitySdk;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * {@link android.app.Activity} that displays a step of the data privacy flow. The step is chosen by the
 * fragmentType intent extra, so the activity is used both for new user registration and for existing users.
 * The data of a user being registered is read from {@link UserCreationModelManager}.
 */
public class GDPRFragmentActivity extends BaseOnboardingActivity implements EmailOptInFragment.OptInCallback {

    /**
     * Keys shared by createIntent, which writes them, and onCreate, which reads them; the fragment
     * type must be one of email, consents, location or tos, compared ignoring case.
     */
    public static final String EXTRA_IS_EXISTING_USER = "isExistingUser";
    public static final String EXTRA_FRAGMENT_TYPE = "fragmentType";
    public static final String EXTRA_CAN_GO_BACK = "canGoBack";

    @Inject
    UacfIdentitySdk uacfIdentitySdk;

    @Inject
    UserCreationModelManager userCreationModelManager;

    @Inject
    DeviceManager deviceManager;

    @Inject
    OnboardingPreferences onboardingPreferences;
    @Inject
    PromotionalManager promotionalManager;
    @Inject
    UserManager userManager;
    @Inject
    EventBus eventBus;
    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;
    @Inject
    RecordAuthenticationManager authenticationManager;

    /**
     * Written by UserCreationSubscriber on the main thread and read by the doOnUnsubscribe hook in
     * createUserAccount to decide whether to log out.
     */
    Boolean userCreationFailed = false;
    /**
     * Copied from the intent in onCreate and read only by onBackPressed.
     */
    private boolean canGoBack = false;

    /**
     * Created lazily by the first showSpinner call and reused afterwards.
     */
    FrameLayout spinnerView;

    /**
     * Kept so onDestroy can unsubscribe from a user creation that is still running.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * For example createIntent(ctx, true, true, "tos") opens the terms step for an existing user,
     * and back navigation is allowed there.
     */
    public static Intent createIntent(Context context, Boolean isExistingUser, Boolean canGoBack, String fragmentType) {
        Intent intent = new Intent(context, GDPRFragmentActivity.class);
        intent.putExtra(EXTRA_IS_EXISTING_USER, isExistingUser);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        intent.putExtra(EXTRA_CAN_GO_BACK, canGoBack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onAgeGateEvent to receive events; the matching unregister is in onDestroy.
        eventBus.register(this);
        canGoBack = getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, false);
        // Show the fragment for the requested step and set up the toolbar for it.
        if (getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE).equalsIgnoreCase("email")) {
            // The email step runs without a toolbar, and the activity passes itself as the
            // listener so the fragment's result arrives in onOptInResult.
            getSupportActionBar().hide();
            EmailOptInFragment fragment = new EmailOptInFragment();
            fragment.listener = this;
            fragment.activity = this;
            // commitNow adds the fragment synchronously, so it is attached before onCreate
            // returns; every step uses the same container and tag.
            getSupportFragmentManager().beginTransaction().add(R.id.clGdprFragmentActivity, fragment, "test").commitNow();
        }
        else if (getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE).equalsIgnoreCase("consents")) {
            getSupportActionBar().show();

            // The existing-user flag is read again inside the callback, so the fragment and the
            // callback see the same value from the intent.
            DataPrivacyConsentsFragment fragment = DataPrivacyConsentsFragment.newInstance(
                    getIntent().getBooleanExtra(EXTRA_IS_EXISTING_USER, false),
                    new DataPrivacyConsentsFragment.ConsentsFragmentListener() {
                        // An existing user has an account already and only goes on to the
                        // dashboard; a new user's account is created only now, after the consents.
                        @Override
                        public void onConsentsAccepted() {
                            // If this called from the existing user flow, then take the user to the dashboard
                            if (getIntent().getBooleanExtra(EXTRA_IS_EXISTING_USER, false)) {
                                // Route the user to the dashboard.
                                DashboardActivity.start(GDPRFragmentActivity.this);
                                finish();
                            }
                            else {
                                // Create a new user at this point.
                                createUserAccount();
                            }
                        }

                        @Override
                        public void onConsentsDeclined() {

                        }
                    });

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.clGdprFragmentActivity, fragment, "test")
                    .commitNow();
            setTitle(getString(R.string.consents_title));
            setToolbarElevation(R.dimen.elevation_mid_low);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        else if (getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE).equalsIgnoreCase("location")) {
            getSupportActionBar().show();

            // This step's listener is set on the fragment's field instead of being passed through
            // a factory method.
            DataPrivacyLocationSelectionFragment fragment = new DataPrivacyLocationSelectionFragment();
            fragment.listener = new DataPrivacyLocationSelectionFragment.LocationSelectionListener() {
                @Override
                public void onCancelled() {
                    finish();

                }

                // Reads the current user from UserManager, so a user with a birthdate must be
                // available when this step runs.
                @Override
                public void onLocationSelected(UacfConsentLocation location) {
                    // Check the user's age against the age gate of the country. If the user is younger than the
                    // age gate then post an age gate event, otherwise continue to the terms of service.
                    User user = userManager.getCurrentUser();

                    int age = ProfileUtils.getAge(user.getBirthdate());

                    // Strictly less than: with an age gate of 16, age 15 posts the event and stays
                    // on this step, while age 16 goes on to the terms step.
                    if (age < location.getAgeGate()) {
                        eventBus.post(new AgeGateEvent());
                    }
                    else {
                        // Starts the terms step as an existing user with back allowed; this
                        // activity is not finished, so it stays beneath the new one.
                        startActivity(GDPRFragmentActivity.createIntent(GDPRFragmentActivity.this,
                                true,
                                true,
                                "tos"));
                    }

                }

                @Override
                public void onSaveFailed(PrivacyConsentSaveFailureAlertDialogFragment fragment) {
                    // The failure dialog is provided by the fragment; the activity only shows it
                    // with its own fragment manager.
                    fragment.show(getSupportFragmentManager(), "error");
                }
            };
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.clGdprFragmentActivity, fragment, "test")
                    .commitNow();
            setTitle(getString(R.string.location));
            setToolbarElevation(R.dimen.elevation_mid_low);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        else if (getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE).equalsIgnoreCase("tos")) {
            // Unlike the other steps, the terms step shows the up arrow, and its title is set from
            // a resource id.
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.tos_title);

            final ExistingUserTosFragment fragment = new ExistingUserTosFragment();
            fragment.tosListener = new ExistingUserTosFragment.TosStateListener() {
                @Override
                public void onConsentsFound() {
                    // Opens the consents step for an existing user; accepting there leads to the
                    // dashboard, not to account creation.
                    startActivity(GDPRFragmentActivity.createIntent(GDPRFragmentActivity.this,
                            true,
                            true,
                            "consents"));
                }

                // With no consents needed, the flow ends at the dashboard, and finish removes this
                // step from the back stack.
                @Override
                public void onNoConsents() {
                    // Route the user to the dashboard.
                    DashboardActivity.start(GDPRFragmentActivity.this);
                    finish();
                }
            };
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.clGdprFragmentActivity, fragment, "test")
                    .commitNow();
            setToolbarElevation(R.dimen.elevation_mid_low);
        }
    }


    @Override
    public void showSpinner() {
        // The spinner is attached to the window's decor view, not the fragment container, so it
        // covers the whole screen including the toolbar; it is inflated only once.
        if (spinnerView == null) {
            spinnerView = (FrameLayout) View.inflate(this, R.layout.view_spinner, null);
            ((ViewGroup) getWindow().getDecorView()).addView(spinnerView);
        }
        spinnerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        // Does nothing if the spinner was never shown.
        if (spinnerView != null) {
            spinnerView.setVisibility(View.GONE);
        }
    }

    // Going back is only allowed when the canGoBack extra is set.
    @Override
    public void onBackPressed() {
        // When canGoBack is false, the back key is swallowed and the step can only be left through
        // its own callbacks.
        if (canGoBack) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Expects the model manager to already hold the email, password, user and consent location
     * from the earlier steps; the consent location's ISO code and the consent choices are copied
     * onto the user before it is sent.
     */
    void createUserAccount() {
        showSpinner();
        String email = userCreationModelManager.getEmail();
        String password = userCreationModelManager.getPassword();
        userCreationModelManager.getUser().setGdprIsoCode(userCreationModelManager.getConsentLocation().getIsoCode());

        // Get the consent decisions from the model manager, and use them to set the user's consent values.
        userCreationModelManager.getUser().setConsents(userCreationModelManager.getConsentChoices());

        // Pass up a callable that wraps the userManager.createUser call.
        subscription = Observable.fromCallable(new UserCreationCallable(this, userManager, authenticationManager, email,
                        password, userCreationModelManager.getUser()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    // The subscriber is unsubscribed after a terminal event, and also when
                    // onDestroy unsubscribes, so this hook runs after onError has set the flag and
                    // logs out only a user whose creation failed.
                    @Override
                    public void call() {
                        if (userCreationFailed) {
                            logoutEnforcer.logoutFromActivity(GDPRFragmentActivity.this);
                        }
                    }
                }).subscribe(new UserCreationSubscriber(this));
    }


    @Override
    protected void onDestroy() {
        // Stops result delivery to a destroyed activity; if creation has already failed, this also
        // fires the logout hook.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        eventBus.unregister(this);
        super.onDestroy();
    }


    /**
     * Runs on the main thread after a successful creation, and only with a non-null user.
     */
    private void onUserCreated(final User user) {
        try {
            // A failure to create the promotional record is only printed; the rest of the setup
            // still runs.
            promotionalManager.createPromotional(user,
                    userCreationModelManager.getConsentLocation().getIsoCode(),
                    userCreationModelManager.getConsentLocation().getConsentStandard(),
                    userCreationModelManager.isConsentAccepted());
        } catch (UaException e) {
            e.printStackTrace();
        }

        com.crashlytics.android.answers.CustomEvent newUserCreatedEvent = new com.crashlytics.android.answers.CustomEvent("New User Created");
        newUserCreatedEvent.putCustomAttribute("app_version", "3.20.15");
        AnalyticsTracker.track(newUserCreatedEvent);

        // Update profile picture here.
        if (user != null && userCreationModelManager.getAvatarFile() != null) {
            // The avatar upload runs on an IO thread and nobody waits for its result, so the flow
            // moves on at once and an upload error is only logged.
            UserUtils.getSaveUserProfileObservable(user, Uri.fromFile(userCreationModelManager.getAvatarFile()), null, false)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UaLog.error("Failed to save profile picture", throwable);
                        }
                    });
        }

        // Safe to dereference the user here, because onCompleted calls this method only with a
        // non-null user.
        saveUserPreferences(user);

        BaseApplication.getInstance().onNewUserCreated();

        // Forgets every device of the earlier account, the band included.
        LoginUtils.clearCalypsoDevices(eventBus, this, true);
        // Device state is cleared so the new account does not inherit devices that were registered
        // before.
        LoginUtils.clearDeviceManager(deviceManager);
        petraManager.clearPreferencesAndDevices();

        // Registers the new account for push messages.
        startService(new Intent(this, ConnectToGcmService.class));

        // Take the user to the height and weight screen.
        SetHeightAndWeightActivity.start(this);
        // Finishing removes the onboarding step, so back from the height and weight screen does
        // not return here.
        finish();
    }

    private void saveUserPreferences(User user) {
        // Marks the account as new, turns coachmarks on, and stores the new user's id as the last
        // user.
        onboardingPreferences.setExistingUser(false);
        sharedPreferencesUtils.setShouldDisplayCoachmarks(true);
        sharedPreferencesUtils.setLastUserId(user.getId());
    }

    /**
     * Callable object that wraps the calls to create a user. This makes it easier to set up an asynchronous call to create
     * a user and manage what should happen when it completes.
     */
    private static class UserCreationCallable implements Callable {
        /**
         * A weak reference keeps the IO work from holding a destroyed activity; if it has already
         * been collected, createUser does nothing.
         */
        private final WeakReference<GDPRFragmentActivity> activityRef;
        private final UserManager userManager;
        private final RecordAuthenticationManager authenticationManager;
        private final String email;
        private final String password;
        private final User user;

        protected UserCreationCallable(GDPRFragmentActivity activity, UserManager userManager, RecordAuthenticationManager authenticationManager,
                                       String email, String password, User user) {
            this.activityRef = new WeakReference<>(activity);
            this.userManager = userManager;
            this.email = email;
            this.password = password;
            this.user = user;
            this.authenticationManager = authenticationManager;
        }

        @Override
        public Object call() throws Exception {
            return createUser();
        }

        /**
         * Returns null without creating anything when the activity is gone; any exception from
         * creation, login or linking goes to the subscriber's onError.
         */
        public User createUser() throws Exception {
            GDPRFragmentActivity activity = activityRef.get();
            User result = null;
            if (activity != null) {
                // The login below runs only after createUser succeeds, so a failed registration
                // never attempts login.
                result = userManager.createUser(email, password, user);

                //now that we created the user, lets log in via SSO
                if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.GOOGLE && !TextUtils.isEmpty(activity.userCreationModelManager.getSocialUserId())) {
                    // Google and Facebook sign in with the stored social user id and token, using
                    // the app's key string for that provider; every other case signs in with the
                    // email and password just registered.
                    authenticationManager.loginWithSocialNetwork(UacfSocialNetworkProvider.GOOGLE,
                            activity.getString(R.string.googleSignInKey),
                            activity.userCreationModelManager.getSocialUserId(),
                            activity.userCreationModelManager.getSocialAccessToken());

                } else if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.FACEBOOK && !TextUtils.isEmpty(activity.userCreationModelManager.getSocialUserId())) {
                    authenticationManager.loginWithSocialNetwork(UacfSocialNetworkProvider.FACEBOOK,
                            activity.getString(R.string.facebookAppId),
                            activity.userCreationModelManager.getSocialUserId(),
                            activity.userCreationModelManager.getSocialAccessToken());
                } else {
                    authenticationManager.loginWithEmail(email, password);
                }

                // Link the social network account when there is no social account id yet.
                if (TextUtils.isEmpty(activity.userCreationModelManager.getSocialUserId())) {
                    // Runs only when no social user id is stored; the provider then chooses which
                    // link to add with the stored access token.
                    if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.GOOGLE) {
                        activity.uacfIdentitySdk.addSocialLink(
                                UacfSocialNetworkProvider.GOOGLE,
                                activity.getString(R.string.googleSignInKey),
                                activity.userCreationModelManager.getSocialAccessToken());
                    } else if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.FACEBOOK) {
                        activity.uacfIdentitySdk.addSocialLink(
                                UacfSocialNetworkProvider.FACEBOOK,
                                activity.getString(R.string.facebookAppId),
                                activity.userCreationModelManager.getSocialAccessToken());
                    }
                }
            }
            // Becomes the single item the Observable emits.
            return result;
        }
    }

    /**
     * Encapsulates and interprets the result of creating a user for the activity provided.
     */
    private static class UserCreationSubscriber implements Observer<User> {
        /**
         * Holds the last non-null user that onNext delivered, for use in onCompleted.
         */
        private User user;

        private final WeakReference<GDPRFragmentActivity> activityRef;

        protected UserCreationSubscriber(GDPRFragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNext(User user) {
            setUser(user);
        }

        @Override
        public void onCompleted() {
            // Nothing happens when the callable returned null or the activity is gone; on success
            // the failed flag is cleared first, so a later unsubscribe does not log out.
            if (user != null) {
                GDPRFragmentActivity activity = activityRef.get();
                if (activity != null) {

                    activity.userCreationFailed = false;

                    activity.onUserCreated(user);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The flag is set before the terminal unsubscribe, so the logout hook sees it.
            GDPRFragmentActivity activity = activityRef.get();

            if (activity == null) {
                UaLog.error("Failed to create user - unknown error", throwable);
            } else {
                activity.userCreationFailed = true;

                // Treated as a duplicate email only when the response text contains both phrases,
                // "integrity" and "is already in use".
                if (throwable instanceof NetworkError && (((NetworkError)throwable).getHttpResponse().contains("integrity")
                        && (((NetworkError)throwable).getHttpResponse().contains("is already in use")))) {
                    activity.trackEvent("sso_email_exists");
                    UaLog.error("Failed to create user - SSO - Email Exists", throwable);

                } else {

                    // Only registrations through a social provider are tracked and reported; email
                    // registrations skip this.
                    if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.GOOGLE) {
                        activity.trackEvent("google_register_fail");
                        UaLog.report("Failed to create user - Error registering with Google", throwable);
                    } else if (activity.userCreationModelManager.getSocialNetworkProvider() == UacfSocialNetworkProvider.FACEBOOK) {
                        activity.trackEvent("fb_reg_fail");
                        UaLog.report("Failed to create user - Error registering with Facebook", throwable);
                    }

                    activity.hideSpinner();

                    // NOT_CONNECTED and TIMEOUT show a network message, any other UaException
                    // shows a generic failure, and UacfApiException, which can come from the login
                    // after creation, shows a login failure; anything else is only logged.
                    if (throwable instanceof UaException) {
                        UaException exception = (UaException) throwable;
                        if (exception.getCode() == UaException.Code.NOT_CONNECTED || exception.getCode() == UaException.Code.TIMEOUT) {
                            Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
                            UaLog.error("Failed to create user - Network Error");
                        }
                        else {
                            Toast.makeText(activity, R.string.join_could_not_create_account, Toast.LENGTH_SHORT).show();
                            UaLog.report("Failed to create user - Error registering somewhere in the uasdk", throwable);
                        }
                    } else if (throwable instanceof UacfApiException) {
                        Toast.makeText(activity, R.string.loginFailedMessage, Toast.LENGTH_SHORT).show();
                        UaLog.report("Failed to create user - Error logging into identity SDK after registration", throwable);
                    } else {
                        UaLog.error("Failed to create user", throwable);
                    }
                }
            }
        }

        /**
         * Ignores null, so a null item can't clear a user already set.
         */
        public void setUser(User user) {
            if (user != null) {
                this.user = user;
            }
        }
    }


    /**
     * Shows the consents step when the result is true, otherwise creates the user account right away.
     * @param optedIn result reported by the email opt-in fragment.
     */
    @Override
    public void onOptInResult(Boolean optedIn) {
        if (optedIn) {
            // Opens consents for a new user with back disabled, and finishes this step so it can't
            // be returned to.
            startActivity(createIntent(this, false, false, "consents"));
            finish();
        }
        else {
            createUserAccount();
        }
    }

    /**
     * The user is younger than the chosen country's age gate: told that the app can't be used,
     * the user stays on the country step. Received on the bus this activity registers with.
     */
    @com.squareup.otto.Subscribe
    public void onAgeGateEvent(AgeGateEvent event) {
        // The dialog can't be cancelled, and its OK button has no listener, so closing it only
        // dismisses it.
        new android.app.AlertDialog.Builder(this).setTitle(R.string.access_denied)
                .setCancelable(false)
                .setMessage(R.string.unable_to_allow_access)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
