/*
 * Runs the combined login and registration screen. In login mode it submits an email and password.
 * In register mode it first checks an entered email against the identity service, then asks for a
 * password, opens an existing-account screen, or switches to Google sign-in. Facebook and Google
 * sign-in each fetch a profile, look the email up on background AsyncTasks, and then start a
 * login, a social join, or the create-account screen. Login and join results come back through
 * listener objects set on the injected loader callbacks in onResume and torn down in onPause, and
 * loginType chooses which branch most handlers take.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Person;
import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.AnalyticsPeriods;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.login.loaders.SocialJoinLoaderCallbacks;
import com.ua.telrovik.login.loaders.SocialJoinResult;
import com.ua.telrovik.onboarding.util.OnboardingMenuHelper;
import com.ua.telrovik.onboarding.util.OnboardingPageUtils;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.remote.SessionRegistrar;
import com.ua.telrovik.settings.DeviceSaver;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.telrovik.social.FacebookSDKManager;
import com.ua.telrovik.social.services.FacebookSdkService;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.ui.widget.PasswordEditText;
import com.ua.telrovik.ui.widget.ProgressEditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.LoginUtils;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.telrovik.util.WorkoutExtensionMigrationUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.healthbox.device.healthbox.Device;
import com.ua.zenvenix.healthbox.device.healthbox.HealthBoxManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.Gender;
import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfAccountLink;
import com.fennora.identity.sdk.model.UacfSocialMediaLink;
import com.fennora.identity.sdk.model.UacfUser;
import com.fennora.identity.sdk.model.UacfVerticalAccountInfo;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;
import io.uacf.core.app.UacfUserAccountDomain;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class EnterLoginActivity extends BaseOnboardingActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra that carries one of the START_TYPE values; readStartType falls back to
     * START_TYPE_UNSET when it is absent.
     */
    private static final String EXTRA_START_TYPE = "startType";
    private static final String EXTRA_USER_EMAIL = "UserEmail";
    /**
     * Request code shared by onGoogleClicked and onActivityResult to recognise the Google sign-in
     * result.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;

    /**
     * UNSET is only the default when the extra is missing. setupMode shows the login UI for it,
     * but loginType keeps -1, so branches that test for LOGIN or REGISTER skip it.
     */
    private static final int START_TYPE_UNSET = -1;
    private static final int START_TYPE_LOGIN = 0;
    private static final int START_TYPE_REGISTER = 1;

    /**
     * Path segment and query key checked against the intent's data URI in onCreate to prefill the
     * email field.
     */
    private static final String PATH_LOGIN = "login";
    private static final String QUERY_EMAIL = "email";

    /**
     * Filled by the view injector when the layout is bound; each of these ids must exist in
     * activity_enter_login.
     */
    @InjectView(R.id.root_scroll_view) ScrollView rootScrollView;
    @InjectView(R.id.forgot_password) Button forgotPasswordButton;
    @InjectView(R.id.continue_button) Button continueButton;
    @InjectView(R.id.email_text) ProgressEditText emailText;
    @InjectView(R.id.password_text) PasswordEditText passwordText;
    @InjectView(R.id.facebook_continue_button) LoginButton facebookContinueButton;
    @InjectView(R.id.login_info_text) TextView loginInfoText;

    /**
     * Filled by the injection adapter. loginCallbacks and socialJoinLoaderCallbacks get fresh
     * listeners in onResume and are destroyed in onPause.
     */
    @Inject LoginLoaderCallbacks loginCallbacks;
    @Inject SocialJoinLoaderCallbacks socialJoinLoaderCallbacks;
    @Inject Ua uaSdk;
    @Inject UacfIdentitySdk uacfIdentitySdk;
    @Inject DeviceManager deviceManager;
    @Inject AnalyticsManager analyticsManager;

    /**
     * The callback manager for Facebook.
     */
    private CallbackManager callbackManager;

    /**
     * Background tasks kept so that onPause and onActivityResult can cancel them; each is null
     * when no task is pending.
     */
    private UacfEmailLookupTask emailLookupTask;
    private GoogleSignInTask googleSignInTask;
    private GoogleApiClient googleApiClient;
    /**
     * Google profile data stored by GoogleSignInTask after the token exchange. createAccount uses
     * it when googleAccessToken is non-empty and reads googleNameParts at indexes 0 and 1.
     */
    private String[] googleNameParts;
    private String googleEmail;
    private String googleAccessToken;
    private String googleUserId;
    /**
     * Facebook token and profile are set together when the Graph request succeeds. createAccount
     * prefers the Facebook path whenever facebookProfile is non-null, which is why the
     * account-exists case resets it.
     */
    private AccessToken facebookAccessToken;
    private JSONObject facebookProfile;

    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(20);
    private static final int CORE_POOL_SIZE = 10;
    private static final int MAX_POOL_SIZE = 20;
    private static final long KEEP_ALIVE_SECONDS = 10;
    /**
     * Executor for GoogleSignInTask only; the lookup tasks use AsyncTask's default executor.
     * ThreadPoolExecutor starts up to 10 threads, then queues up to 20 tasks, then grows to 20
     * threads. With 10 + 20 + 10 tasks already held, the 41st concurrent task is rejected.
     */
    private final Executor taskExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,KEEP_ALIVE_SECONDS,TimeUnit.SECONDS, taskQueue);

    /**
     * Current mode. It starts from the intent, changes to LOGIN when the account-exists screen
     * returns 1, and changes to REGISTER from the Facebook login-failed dialog.
     */
    private int loginType;

    /**
     * Opens in login mode with nothing to prefill, since onCreate skips prefill when the email
     * extra is null.
     */
    public static void launch(Context context) {
        launchWithEmail(context, null);
    }

    public static void launchWithClearTop(Context context) {
        Intent i = new Intent(context, EnterLoginActivity.class);
        i.putExtra(EXTRA_START_TYPE, START_TYPE_LOGIN);
        // The NEW_TASK flag lets this start from a context that is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void launchWithEmail(Context context, String email) {
        Intent i = new Intent(context, EnterLoginActivity.class);
        i.putExtra(EXTRA_START_TYPE, START_TYPE_LOGIN);
        // A null email still goes into the intent, but onCreate ignores it.
        i.putExtra(EXTRA_USER_EMAIL, email);
        context.startActivity(i);
    }

    /**
     * Register mode: onCreate hides the password field, so the flow starts with the email step.
     */
    public static void launchRegister(Context context) {
        Intent i = new Intent(context, EnterLoginActivity.class);
        i.putExtra(EXTRA_START_TYPE, START_TYPE_REGISTER);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarElevation(R.dimen.elevation_mid_low);

        //Pull out the start type
        readStartType();
        // readStartType must run first, because setupMode and every later step that branches on
        // mode read loginType.
        setupMode();

        setupPasswordEditorAction();
        setupGoogleSignIn();
        setupFacebookLogin();
        styleFacebookButton();
        setupTextWatchers();

        analyticsManager.trackEvent("gdpr_native_login");

        // An email passed by launchWithEmail fills the field; a matching data URI below can still
        // overwrite it.
        if ((getIntent() != null) && (getIntent().getStringExtra(EXTRA_USER_EMAIL) != null)) {
            trackEvent("sso_email_prepopulated_on_login");
            emailText.setText(getIntent().getStringExtra(EXTRA_USER_EMAIL));
        }

        if ((getIntent() != null) && (getIntent().getData() != null)) {
            Uri uri = getIntent().getData();

            // decode the URL and dig some info out of the URL
            String[] parsedPath = uri.getPath().split("/");

            // get all of the unique query parameters names
            Set<String> queryKeySet = uri.getQueryParameterNames();
            // For a path such as /login, split gives an empty first element and login second, so
            // index 1 is checked. The email query value, when present, replaces the field text.
            if (parsedPath.length > 1 && parsedPath[1].equals(PATH_LOGIN)) {
                if (queryKeySet.size() > 0 && queryKeySet.contains(QUERY_EMAIL)) {
                    emailText.setText(uri.getQueryParameter(QUERY_EMAIL));
                }
            }
        }

        // Watches the scroll view height on every layout pass and scrolls to the bottom when it
        // drops below 70% of the previous height. For example, 1000 to 600 px scrolls because 700
        // > 600. The first pass only records the height, because previousHeight starts at 0.
        rootScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                int currentHeight = rootScrollView.getHeight();
                if ((previousHeight != 0) && previousHeight * 0.7 > currentHeight) {
                    rootScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                previousHeight = currentHeight;
            }
        });
    }

    @Override
    protected void onResume() {
        // Listeners are set again on each resume, because onPause destroys the loader callbacks.
        super.onResume();
        registerLoaderListeners();
    }

    @Override
    protected void onPause() {
        // cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so no lookup
        // result is handled while the screen is paused. A new task is created the next time one is
        // needed.
        if (emailLookupTask != null) {
            emailLookupTask.cancel(true);
            emailLookupTask = null;
        }
        if (googleSignInTask != null) {
            googleSignInTask.cancel(true);
            googleSignInTask = null;
        }
        unregisterLoaderListeners();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared onboarding helper gets the first chance at the item; only items it does not
        // handle reach the superclass.
        return OnboardingMenuHelper.handleOptionsItemSelected(this, item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Logs an exit event for the current mode; UNSET logs none.
        if (loginType == START_TYPE_LOGIN){
            trackEvent("tap_back_exit_login");
        } else if (loginType == START_TYPE_REGISTER){
            trackEvent("tap_back_exit_reg");
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            // A null result is ignored. Otherwise any earlier GoogleSignInTask is cancelled so
            // that only the newest result drives the flow.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result != null) {
                if (googleSignInTask != null) {
                    googleSignInTask.cancel(true);
                    googleSignInTask = null;
                }

                // A user cancel only logs. Every other status, including failures, goes to
                // GoogleSignInTask, whose doInBackground reports the failure and triggers the
                // error toast.
                if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    UaLog.info("The user canceled the google sign-in");
                } else {
                    googleSignInTask = new GoogleSignInTask();
                    googleSignInTask.executeOnExecutor(taskExecutor, result);
                }
            }
        } else if (requestCode == AccountExistsActivity.REQUEST_CODE) {
            // Result 1 from the account-exists screen switches to login mode with both fields
            // visible and focus on the password, keeping the email already entered. Result 2
            // clears the email field, and any other code changes nothing.
            if (resultCode == 1) {
                loginType = START_TYPE_LOGIN;
                setupLoginMode();
                emailText.setVisibility(View.VISIBLE);
                passwordText.setVisibility(View.VISIBLE);
                emailText.clearFocus();
                passwordText.requestFocus();
            } else if (resultCode == 2) {
                emailText.setText("");
            }
        } else {
            // All remaining results go to the Facebook CallbackManager, which routes the
            // LoginButton result to the callback registered in setupFacebookLogin.
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_login;
    }

    @Override
    public String getTrackViewAnalyticKey(){
        // Analytics screen key by mode; UNSET falls back to the superclass key.
        return loginType == START_TYPE_REGISTER ? "Register" : loginType == START_TYPE_LOGIN ? "Login" : super.getTrackViewAnalyticKey();
    }

    // ------------------------------------------------------------------------------------------
    // Setup
    // ------------------------------------------------------------------------------------------

    private void readStartType() {
        loginType = getIntent().getIntExtra(EXTRA_START_TYPE, START_TYPE_UNSET);
    }

    private void setupMode() {
        switch (loginType) {
            case START_TYPE_REGISTER:
                setupRegisterMode();
                break;
            default:
                setupLoginMode(); // Fall back to login
                break;
        }
    }

    /**
     * Register mode starts with only the email field. The forgot-password button and password
     * field stay hidden until UacfEmailLookupTask reports that the email is new.
     */
    private void setupRegisterMode() {
        setTitle(R.string.register_title);
        continueButton.setText(R.string.register_next);
        setLoginInfoText(R.string.register_info_text);
        forgotPasswordButton.setVisibility(View.GONE);
        passwordText.setVisibility(View.GONE);
    }

    /**
     * Login mode restores the forgot-password button but leaves the visibility of the email and
     * password fields unchanged. Callers that switch modes set those themselves, as
     * onActivityResult does.
     */
    private void setupLoginMode() {
        setTitle(R.string.login_title);
        continueButton.setText(R.string.login);
        setLoginInfoText(R.string.login_info_text);
        forgotPasswordButton.setVisibility(View.VISIBLE);
    }

    private void setLoginInfoText(int resId) {
        loginInfoText.setText(resId);
        // LinkMovementMethod makes links inside the info string respond to taps.
        loginInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        loginInfoText.setLinkStyle(FontUtils.getTypeface(this, ""), getResources().getColor(R.color.black), loginInfoText.getTextSize());
    }

    private void setupPasswordEditorAction() {
        passwordText.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                // Only the IME send action submits the form, through the same path as the continue
                // button. Returning false for other actions lets the keyboard handle them as
                // usual.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onContinueClicked();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void setupGoogleSignIn() {
        // Requests a server auth code for the configured client id along with the profile scope
        // and email; GoogleSignInTask later exchanges that code for an access token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.googleSignInKey))
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestEmail()
                .build();

        // The client is used to build the sign-in intent and is disconnected in
        // handleGoogleResult; connection failures go to onConnectionFailed, which ignores them.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Register the Facebook callbacks.
     */
    private void setupFacebookLogin() {
        LoginManager.getInstance().logOut(); // Always start logged out of Facebook

        // The callback manager must exist before onActivityResult forwards Facebook results to it;
        // it is null only before this runs.
        callbackManager = CallbackManager.Factory.create();

        facebookContinueButton.setReadPermissions(FacebookSDKManager.READ_PERMISSIONS);
        facebookContinueButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            /**
             * Depending on the state of the user (is connected to an account?), kick off the
             * proper flow.
             * @param loginResult Result containing user info from Facebook
             */
            public void handleLoginResult(LoginResult loginResult) {
                // Disables the form for the Graph request and email lookup that follow; each
                // failure path calls hideLoading again.
                showLoading();
                EnterLoginActivity.this.sharedPreferences.setPostToFacebook(true);
                requestFacebookProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                UaLog.info("The user canceled the facebook login");
            }

            @Override
            public void onError(FacebookException error) {
                UaLog.error("Encountered an error connecting to Facebook account" , error);
                // Errors whose text starts with a network prefix get the not-connected dialog; any
                // other error is treated as a failed registration.
                if (error.toString().startsWith("net:") || error.toString().startsWith("CONNECTION_FAILURE")) {
                    showFacebookNotConnected();
                } else {
                    showFacebookRegistrationFailed();
                }
            }
        });
    }

    private void styleFacebookButton() {
        // Removes the SDK's built-in icon and replaces the background with the app's own drawable.
        facebookContinueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        facebookContinueButton.setBackgroundResource(R.drawable.btn_fb);
    }

    // ------------------------------------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------------------------------------

    private void setupTextWatchers() {
        // One watcher serves both fields and re-evaluates the continue button from both texts on
        // every change.
        FormTextWatcher textWatcher = new FormTextWatcher();
        emailText.addTextChangedListener(textWatcher);
        passwordText.addTextChangedListener(textWatcher);
    }

    private void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
        // The Facebook button is disabled along with continue, so a second Facebook sign-in cannot
        // start while a request is in flight; the Google button is not touched.
        facebookContinueButton.setEnabled(enabled);
    }

    private void showLoading() {
        setContinueEnabled(false);
        // The email field shows its own progress indicator while disabled.
        emailText.showProgressAndDisable();
        passwordText.setEnabled(false);
    }

    private void hideLoading() {
        setContinueEnabled(true);
        emailText.hideProgressAndEnable();
        passwordText.setEnabled(true);
    }

    /**
     * Used in login mode: sends the raw field text to the login loader with no token or provider.
     * The outcome arrives through LoginCallbacks.
     */
    private void submitLogin() {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();

        showLoading();
        loginCallbacks.startLogin(getSupportLoaderManager(), email, password, null, null);
    }

    /**
     * Chooses one of three account-creation paths in order. The Facebook profile is used if
     * present, then the Google token if non-empty, and otherwise the typed email and password plus
     * name details from the current identity account when one exists. uacfId stays empty when
     * there is no current account.
     */
    private void createAccount() {
        String uacfId = "";
        if (uacfIdentitySdk.getCurrentUserAccount() != null) {
            uacfId = uacfIdentitySdk.getCurrentUserAccount().getUacfUserId();
        }

        UiUtils.hideSoftKeyboard(this);

        // facebookAccessToken is set together with facebookProfile in requestFacebookProfile, so
        // it is non-null here.
        if (facebookProfile != null) {
            CreateAccountActivity.startWithSocialDetails(this,
                    facebookProfile.optString("first_name"),
                    facebookProfile.optString("last_name"),
                    facebookProfile.optString("email"),
                    facebookProfile.optString("gender"),
                    facebookAccessToken.getToken(),
                    UacfSocialNetworkProvider.FACEBOOK, uacfId,
                    facebookProfile.optString(""));
        } else if (!TextUtils.isEmpty(googleAccessToken)) {
            // googleNameParts must hold at least two entries, since indexes 0 and 1 are read.
            CreateAccountActivity.startWithSocialDetails(this,
                    googleNameParts[0],
                    googleNameParts[1],
                    googleEmail, null,
                    googleAccessToken,
                    UacfSocialNetworkProvider.GOOGLE,
                    uacfId,
                    googleUserId);
        } else {
            String email = emailText.getText().toString();
            String password = passwordText.getText().toString();

            String accessToken = null;
            String firstName = null;
            String lastName = null;

            UacfVerticalAccountInfo verticalInfo = uacfIdentitySdk.getCurrentUserAccount();
            if (verticalInfo != null) {
                accessToken = verticalInfo.getUacfUserId();
                firstName = verticalInfo.getFirstName();
                lastName = verticalInfo.getLastName();
            }

            CreateAccountActivity.startWithAccountDetails(this, email, password, accessToken, firstName, lastName);
        }
    }

    /**
     * Register mode reads the views directly and enables continue when the visible field has text,
     * checking the email before the password. Login mode needs both arguments non-empty. For
     * example, in the password step with email hidden and a password typed, the button is enabled.
     */
    private void updateContinueButton(String email, String password) {
        if (loginType == START_TYPE_REGISTER) {
            if (emailText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(emailText.getText().toString())) {
                continueButton.setEnabled(true);
            } else if (passwordText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(passwordText.getText().toString())) {
                continueButton.setEnabled(true);
            } else {
                continueButton.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                continueButton.setEnabled(true);
            } else {
                continueButton.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.continue_button)
    public void onContinueClicked() {
        if (loginType == START_TYPE_REGISTER) {
            // Register mode runs in two steps told apart by visibility: a hidden password means
            // the email step, and a hidden email means the password step. If both fields are
            // visible, neither branch runs.
            if (passwordText.getVisibility() == View.GONE) {
                if (TextUtils.isEmpty(emailText.getText().toString()) ||
                        !ProfileUtils.isEmailAddressValid(emailText.getText().toString())) {
                    emailText.showError();
                    Toast.makeText(this, R.string.invalid_email_field, Toast.LENGTH_SHORT).show();
                } else {
                    // Shows a spinner drawable at the end of the field and disables continue.
                    // handleUacfSearchResult removes the spinner, but only the text watcher turns
                    // continue back on.
                    emailText.setCompoundDrawablesRelative(null, null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.loading_spinner_anim), null);
                    emailLookupTask = new UacfEmailLookupTask();
                    emailLookupTask.execute(emailText.getText().toString());
                    continueButton.setEnabled(false);
                }
            } else if (emailText.getVisibility() == View.GONE) {
                if (ProfileUtils.isPasswordValid(passwordText.getText().toString())) {
                    createAccount();
                } else {
                    passwordText.showError();
                    Toast.makeText(this, R.string.passwordRequiredToast, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (loginType == START_TYPE_LOGIN){
            trackEvent("tap_login_login");
            submitLogin();
        }
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClicked() {
        // Passes the trimmed email so the next screen can prefill it, together with a fixed return
        // link.
        ForgotPasswordActivity.start(this, emailText.getText().toString().trim(), "https://app.example/login");
    }

    @OnClick(R.id.facebook_continue_button)
    public void onFacebookClicked() {
        if (loginType == START_TYPE_LOGIN){
            trackEvent("tap_login_with_fb");
        } else if (loginType == START_TYPE_REGISTER){
            trackEvent("");
        }
    }

    @OnClick(R.id.google_continue_button)
    public void onGoogleClicked() {
        if (loginType == START_TYPE_LOGIN){
            trackEvent("tap_login_with_google");
        } else if (loginType == START_TYPE_REGISTER){
            trackEvent("tap_register_with_google");
        }
        // The result returns to onActivityResult under REQUEST_CODE_GOOGLE_SIGN_IN.
        // UacfEmailLookupTask also calls this method to send a register user through Google
        // sign-in.
        final Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @OnFocusChange(R.id.email_text)
    public void onEmailFocusChanged(boolean hasFocus) {
        // Gaining focus logs which field was selected, under a login or register event name;
        // losing focus and UNSET mode log nothing.
        if (hasFocus) {
            if (loginType == START_TYPE_LOGIN) {
                BaseApplication.getAnalytics().trackEvent("select_login_field", AnalyticsManager.buildAttributes("label", AnalyticsPeriods.RegistrationField.EMAIL.getValue()));
            } else if (loginType == START_TYPE_REGISTER) {
                BaseApplication.getAnalytics().trackEvent("select_reg_field", AnalyticsManager.buildAttributes("label", AnalyticsPeriods.RegistrationField.EMAIL.getValue()));
            }
        }
    }

    @OnFocusChange(R.id.password_text)
    public void onPasswordFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (loginType == START_TYPE_LOGIN) {
                BaseApplication.getAnalytics().trackEvent("select_login_field", AnalyticsManager.buildAttributes("label", AnalyticsPeriods.RegistrationField.PASSWORD.getValue()));
            } else if (loginType == START_TYPE_REGISTER) {
                BaseApplication.getAnalytics().trackEvent("select_reg_field", AnalyticsManager.buildAttributes("label", AnalyticsPeriods.RegistrationField.PASSWORD.getValue()));
            }
        }
    }

    /**
     * Final step after a successful login. Device retrieval runs asynchronously and saves whatever
     * it returns; the screen does not wait for it before moving on. The method then picks the
     * Petra flow or the dashboard, broadcasts a login intent and finishes, so it must be the last
     * call in the success path.
     */
    protected void onLoginSuccessNavigate() {
        HealthBoxManager.getInstance().getConnectedDevices(new HealthBoxManager.DeviceCallback() {
            @Override
            public void onDevicesRetrieved(List<Device> devices) {
                new DeviceSaver().save(getApplicationContext(), devices);
            }
            @Override
            public void onCachedDevicesRetrieved(List<Device> devices) {}
            @Override
            public void onLocalDevicesRetrieved(List<Device> devices) {}
        });

        // The Petra out-of-box flow starts only when the stored campaign tracking id matches the
        // compared value and Petra onboarding is not FINISHED; otherwise the migration service and
        // the dashboard start.
        if ("".equalsIgnoreCase(sharedPreferences.getCampaignTrackingId())
                && sharedPreferences.getOnboardingPetraState() != PetraManager.OnboardingState.FINISHED) {
            UaLog.debug("LoginFragment: Started Magic OOBE");
            sharedPreferences.setCampaignTrackingId("");
            petraManager.startOobe(this);
        } else {
            startService(new Intent(this, WorkoutExtensionMigrationUtils.class));
            DashboardActivity.launchFromNewUserOnboarding(this);
        }

        // Tell the sensors that may be running that we logged in
        sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.LOGIN"));

        // Done with enter login activity
        finish();
    }

    // ------------------------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------------------------

    private void registerLoaderListeners() {
        // New listener objects are made on each resume and replace any earlier ones held by the
        // loader callbacks.
        loginCallbacks.setListener(new LoginCallbacks());
        socialJoinLoaderCallbacks.setListener(new SocialJoinCallbacks());
    }

    private void unregisterLoaderListeners() {
        loginCallbacks.destroy(getSupportLoaderManager());
        socialJoinLoaderCallbacks.destroy(getSupportLoaderManager());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // no-op
    }

    //<editor-fold desc="Helpers">

    // ------------------------------------------------------------------------------------------
    // Tasks & Helpers
    // ------------------------------------------------------------------------------------------


    private void requestFacebookProfile(final AccessToken accessToken) {
        // Asks the Graph API for the user's id, name parts and email. On success the callback
        // stores the profile and token for createAccount and starts the email lookup. A null
        // object logs the response error, if any, and shows the registration-failed dialog.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                if (jsonObject != null) {
                    facebookProfile = jsonObject;
                    facebookAccessToken = accessToken;
                    new FacebookEmailLookupTask(jsonObject, accessToken).execute();
                } else {
                    if (response.getError() != null) {
                        UaLog.error("Error requesting 'Me' from Facebook Graph." ,
                                response.getError());
                    } else {
                        UaLog.error("Unknown error requesting 'Me' from Facebook Graph.");
                    }
                    showFacebookRegistrationFailed();
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    protected void showFacebookRegistrationFailed() {
        // Skipped once the activity is finishing, so no dialog is attached to a closing screen.
        // Otherwise it logs out of Facebook and re-enables the form so the user can retry.
        if (!isFinishing()) {
            //What has gone wrong with facebook register
            trackEvent("fb_reg_fail");

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.registration_failed_facebook_title);

            alert.setMessage(R.string.login_facebook_permissions_required);
            alert.setPositiveButton(getString(R.string.ok), null);
            alert.create();
            alert.show();
            LoginManager.getInstance().logOut();
            hideLoading();
        }
    }

    protected void showFacebookNotConnected() {
        if (!isFinishing()) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.login_title);
            alert.setMessage(R.string.login_failed_not_connected);
            alert.setPositiveButton(getString(R.string.ok), null);
            alert.create();
            alert.show();
            LoginManager.getInstance().logOut();
            hideLoading();
        }
    }

    /**
     * Show the password step to the user and hide the email.
     */
    private void showPasswordStep() {
        // Moves register mode from the email step to the password step; onContinueClicked tells
        // the two steps apart by these visibilities.
        emailText.setVisibility(View.GONE);
        emailText.clearFocus();
        passwordText.setVisibility(View.VISIBLE);
        passwordText.requestFocus();
    }

    private void showFacebookLoginFailed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.login_failed_facebook_title);
        alert.setMessage(R.string.login_failed_facebook_message);
        // Choosing register switches this screen to register mode in place, which hides the
        // password field for the email step.
        alert.setPositiveButton(R.string.landing_page_register, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loginType = START_TYPE_REGISTER;
                setupRegisterMode();
            }
        });
        alert.setNegativeButton(R.string.cancel, null);
        alert.create();
        alert.show();
        LoginManager.getInstance().logOut();

        hideLoading();
    }

    private class FormTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read on every edit because one watcher serves both.
            String email = emailText.getText().toString();
            String password = passwordText.getText().toString();

            updateContinueButton(email, password);
        }
    }

    private class LoginCallbacks implements LoginLoaderCallbacks.Listener {
        @Override
        public void onLoginSuccess(UacfSocialNetworkProvider provider) {
            // Marks the session logged in before any navigation, then notifies Petra, analytics
            // and the Facebook service.
            SessionRegistrar.setLoggedIn(EnterLoginActivity.this, true);

            petraManager.registerListeners();

            if (provider == UacfSocialNetworkProvider.FACEBOOK) {
                trackEvent("fb_login_success");
            } else if (provider == UacfSocialNetworkProvider.GOOGLE) {
                trackEvent("google_login_success");
            }

            BaseApplication.getAnalytics().onUserLoggedIn();

            FacebookSdkService.checkFacebookEnabled(getApplicationContext());

            // Prevent the feature tour from being shown if the user used the login flow
            sharedPreferences.setChooseInterestsTourState(ChooseInterestsTourState.FINISHED);
            // Must run before checkPageFollows, whose paths navigate away and finish the activity.
            clearDevicesIfUserChanged();
            checkPageFollows();
        }

        @Override
        public void onLoginIncorrect() {
            UaLog.debug("Login attempt failed: Login incorrect");
            showLoginIncorrectDialog();
            // Logs out of Facebook even after an email login attempt, so the Facebook SDK holds no
            // session after a failure.
            LoginManager.getInstance().logOut();
            hideLoading();
            trackValidationFail();
        }

        @Override
        public void onSocialLoginIncorrect(UacfSocialNetworkProvider provider) {
            // Facebook failures show a dialog that offers register mode; Google failures show a
            // dialog built by ActivityNavigator. Both paths re-enable the form and log a
            // validation failure.
            if (provider == UacfSocialNetworkProvider.FACEBOOK) {
                UaLog.debug("Login attempt failed: Facebook login incorrect");
                trackEvent("fb_login_fail");
                showFacebookLoginFailed();
                LoginManager.getInstance().logOut();
            } else if (provider == UacfSocialNetworkProvider.GOOGLE) {
                UaLog.debug("Login attempt failed: Google login incorrect");
                trackEvent("google_login_fail");
                showGoogleLoginFailedDialog();
            }

            hideLoading();
            trackValidationFail();
        }

        @Override
        public void onNetworkError() {
            UaLog.debug("Login attempt failed: Network state");
            Toast.makeText(EnterLoginActivity.this, R.string.login_failed_not_connected,
                    Toast.LENGTH_SHORT).show();
            // Network failures show a toast instead of a dialog but otherwise reset the form the
            // same way as the other failures.
            hideLoading();
            trackValidationFail();
        }

        /**
         * If we made it this far, we can assume we can create an account.
         */
        @Override
        public void onCreateAccount() {
            createAccount();
        }

        /**
         * See if the user has pages follows or not.
         */
        private void checkPageFollows() {
            // Every branch ends in onLoginSuccessNavigate: after the fetch whatever its result or
            // error, after an exception thrown while starting it, or at once when no check is
            // needed.
            if (OnboardingPageUtils.shouldCheckPageFollows(sharedPreferences)) {
                try {
                    OnboardingPageUtils.fetchPageFollows(uaSdk.getPageManager(), uaSdk.getUserManager(),
                            new FetchCallback<EntityList<PageFollow>>() {
                        @Override
                        public void onFetched(EntityList<PageFollow> resource, UaException e) {
                            handlePageFollows(resource, e);
                        }

                        public void handlePageFollows(
                                EntityList<PageFollow> resource, UaException e) {
                            onLoginSuccessNavigate();
                        }
                    });
                } catch (UaException exception) {
                    UaLog.error("Error checking page follows." , exception);
                    onLoginSuccessNavigate();
                }
            } else {
                onLoginSuccessNavigate();
            }
        }

        private void clearDevicesIfUserChanged() {
            // Compares the current user id with the one stored at the previous login, and the
            // stored id is replaced every time. A first login, with nothing stored, never counts
            // as a change. For example, stored a and new b clears band and device-manager devices,
            // while stored a and new a keeps them.
            if (userManager != null && userManager.getCurrentUserRef() != null) {
                String newUserIdStr = userManager.getCurrentUserRef().getId();
                String lastUserId = sharedPreferences.getLastUserId();
                boolean userChanged = lastUserId != null && newUserIdStr != null && !newUserIdStr.equals(lastUserId);

                sharedPreferences.setLastUserId(newUserIdStr);

                if (userChanged) {
                    LoginUtils.clearCalypsoDevices(eventBus, EnterLoginActivity.this, petraManager.isBandPaired());
                    LoginUtils.clearDeviceManager(deviceManager);
                }
            }
        }

        private void showLoginErrorDialog() {
            ActivityNavigator.createLoginErrorDialog(EnterLoginActivity.this).show();
        }

        private void showGoogleLoginFailedDialog() {
            ActivityNavigator.createGoogleLoginFailedDialog(EnterLoginActivity.this).show();
        }

        private void showLoginIncorrectDialog() {
            ActivityNavigator.createLoginIncorrectDialog(EnterLoginActivity.this).show();
        }

        private void trackValidationFail() {
            trackEvent("login_form_validation_fail");
        }
    }

    /**
     * Decides off the main thread what to do with a Facebook profile by looking its email up in
     * the identity service. Back on the main thread it starts account creation, a Facebook login,
     * or the account-exists screen.
     */
    private class FacebookEmailLookupTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Result codes from doInBackground; handleEmailSearchResult has no case for
         * STATUS_CANCELED, so that code reaches the default warning.
         */
        private static final int STATUS_CANCELED = -2;
        private static final int STATUS_ERROR = -1;
        private static final int STATUS_ACCOUNT_EXISTS = 0;
        private static final int STATUS_NEW_ACCOUNT = 1;
        private static final int STATUS_FACEBOOK_LOGIN = 2;
        private static final int STATUS_MFP_ACCOUNT = 3;

        private static final int INITIAL_CAPACITY = 17;

        /**
         * Facebook app ids that a linked Facebook account must match for a direct Facebook login;
         * buildAppIds fills the set once from the constructor.
         */
        private final Set<String> appIds = new HashSet<>(INITIAL_CAPACITY);
        private JSONObject profile;
        private AccessToken accessToken;
        /**
         * Id of the last user examined in the lookup loop, passed on when a new account is
         * created.
         */
        private String userId;

        protected FacebookEmailLookupTask(JSONObject profile, AccessToken accessToken) {
            this.profile = profile;
            this.accessToken = accessToken;
            buildAppIds();
        }

        /**
         * Starts from NEW_ACCOUNT and lets matching users change it, with an empty email giving
         * ERROR. For each user, an MMF account link gives ACCOUNT_EXISTS and a Facebook link with
         * a known app id gives FACEBOOK_LOGIN. The app-id check runs after the account-link check,
         * so a user with both ends as FACEBOOK_LOGIN, and either result stops the loop.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            int status = STATUS_ERROR;
            if (!isCancelled() && profile != null) {
                status = STATUS_NEW_ACCOUNT; // Ok to create an account at this point...
                String emailAddress = profile.optString("email");
                if (TextUtils.isEmpty(emailAddress)) {
                    status = STATUS_ERROR;
                } else {
                    try {
                        List<UacfUser> users = uacfIdentitySdk.findUserByEmailAddress(emailAddress);
                        // Cancellation is checked again after the network lookup; a task cancelled
                        // by then reports CANCELED instead of a match.
                        if (!isCancelled() && profile != null) {
                            if (users != null && !users.isEmpty()) {
                                for (UacfUser user : users) {
                                    userId = user.getUserId();
                                    // Check if there is an MMF account...
                                    for (UacfAccountLink accountLink : user.getAccountLinks()) {
                                        if (accountLink.getDomain() == UacfUserAccountDomain.MMF) {
                                            status = STATUS_ACCOUNT_EXISTS;
                                            break;
                                        }
                                    }

                                    for (UacfSocialMediaLink mediaLink : user.getSocialMediaLinks()) {
                                        if (mediaLink.getProvider() == UacfSocialNetworkProvider.FACEBOOK) {
                                            String appId = mediaLink.getAppId();
                                            if (appIds.contains(appId)) {
                                                status = STATUS_FACEBOOK_LOGIN;
                                                break;
                                            }
                                        }
                                    }
                                    // If we broke from that for loop, break from this one, too...
                                    if (status == STATUS_FACEBOOK_LOGIN || status == STATUS_ACCOUNT_EXISTS) {
                                        break;
                                    }

                                    boolean hasFb = false;
                                    for (UacfSocialMediaLink socialMediaLink : user.getSocialMediaLinks()) {
                                        if (socialMediaLink.getProvider() == UacfSocialNetworkProvider.FACEBOOK) {
                                            hasFb = true;
                                            break;
                                        }
                                    }
                                    // An MFP user with no Facebook link marks MFP_ACCOUNT, but the
                                    // loop continues, so a later user can still set ACCOUNT_EXISTS
                                    // or FACEBOOK_LOGIN.
                                    if (user.getDomain() == UacfUserAccountDomain.MFP && !hasFb) {
                                        status = STATUS_MFP_ACCOUNT;
                                    }
                                }
                            }
                        } else {
                            status = STATUS_CANCELED;
                        }
                    } catch (UacfApiException exception) {
                        UaLog.error("Error finding users by email: " + emailAddress, exception);
                        status = STATUS_ERROR;
                    }
                }
            } else {
                status = STATUS_CANCELED;
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer status) {
            handleEmailSearchResult(status);
        }

        protected void handleEmailSearchResult(int status) {
            // Nothing is done once the task is cancelled or the activity is finishing.
            if (!isCancelled() && !isFinishing()) {
                switch (status) {
                    case STATUS_ERROR:
                        showFacebookRegistrationFailed();
                        break;
                    case STATUS_ACCOUNT_EXISTS:
                    case STATUS_MFP_ACCOUNT:
                        // For existing accounts, the Facebook email is shown in the field and the
                        // account-exists screen opens with it. facebookProfile is cleared so a
                        // later createAccount does not reuse the Facebook details.
                        EnterLoginActivity.this.emailText.setText(profile.optString("email"));
                        AccountExistsActivity.start(EnterLoginActivity.this, EnterLoginActivity.this.emailText.getText().toString());
                        LoginManager.getInstance().logOut();
                        facebookProfile = null;
                        hideLoading();
                        break;
                    case STATUS_NEW_ACCOUNT:
                        trackEvent("fb_reg_success");
                        // Opens the create-account screen prefilled from the Facebook profile and
                        // token, with the user id last seen in the lookup.
                        CreateAccountActivity.startWithSocialDetails(EnterLoginActivity.this, profile.optString("first_name"), profile.optString("last_name"), profile.optString("email"), profile.optString("gender"), accessToken.getToken(), UacfSocialNetworkProvider.FACEBOOK, userId, profile.optString(""));
                        break;
                    case STATUS_FACEBOOK_LOGIN:
                        // Logs in with the Facebook token; the outcome arrives through
                        // LoginCallbacks.
                        loginCallbacks.startLogin(getSupportLoaderManager(), profile.optString(""), null, accessToken.getToken(), UacfSocialNetworkProvider.FACEBOOK);
                        break;
                    default:
                        UaLog.warn("Unknown email search state");
                        break;
                }
            }
        }

        private Set<String> buildAppIds() {
            appIds.add(getApplicationContext().getString(R.string.facebookAppId));
            appIds.add(""); // First
            appIds.add(""); // Second
            appIds.add(""); // Third
            appIds.add(""); // Fourth
            appIds.add(""); // Fifth
            appIds.add(""); // Sixth
            appIds.add(""); // Seventh
            appIds.add(""); // Eighth
            appIds.add(""); // Ninth
            appIds.add(""); // Tenth
            appIds.add(""); // Eleventh
            return appIds;
        }
    }

    /**
     * Checks in the background whether a register-mode email is already known to the identity
     * service, and picks the next register step from the result.
     */
    private class UacfEmailLookupTask extends AsyncTask<String, Void, Integer> {

        /**
         * CANCELED only logs, ERROR shows a toast, NO_EMAIL opens the account-exists screen,
         * GOOGLE starts Google sign-in and NEW shows the password step.
         */
        private static final int STATUS_UACF_CANCELED = -2;
        private static final int STATUS_UACF_ERROR = -1;
        private static final int STATUS_UACF_NO_EMAIL = 0;
        private static final int STATUS_UACF_NEW = 1;
        private static final int STATUS_UACF_GOOGLE = 2;

        /**
         * Searches for a UACF account by email address.
         *
         * @param params       0: email address
         * @return status of the search result.
         */
        @Override
        protected Integer doInBackground(String... params) {
            // Starts at NEW, meaning the email is free. A UACF-domain user, an MMF-domain user or
            // a user with an MMF account link sets NO_EMAIL, and a UACF user with a Google link
            // returns GOOGLE at once. For example, no users leaves NEW, while one UACF user
            // without Google links gives NO_EMAIL.
            int status = STATUS_UACF_NEW;
            if (!isCancelled() && params != null && params.length >= 1) {
                String emailAddress = params[0];
                try {
                    List<UacfUser> users = uacfIdentitySdk.findUserByEmailAddress(emailAddress);
                    for (UacfUser user : users) {
                        if (user.getDomain() == UacfUserAccountDomain.UACF) {
                            for (UacfSocialMediaLink socialLink : user.getSocialMediaLinks()) {
                                if (socialLink.getProvider() == UacfSocialNetworkProvider.GOOGLE) {
                                    return STATUS_UACF_GOOGLE;
                                }
                            }

                            status = STATUS_UACF_NO_EMAIL;
                        }

                        if (user.getDomain() == UacfUserAccountDomain.MMF) {
                            status = STATUS_UACF_NO_EMAIL;
                        }

                        for (UacfAccountLink accountLink : user.getAccountLinks()) {
                            if (accountLink.getDomain() == UacfUserAccountDomain.MMF) {
                                status = STATUS_UACF_NO_EMAIL;
                                break;
                            }
                        }
                    }
                } catch (UacfApiException exception) {
                    UaLog.error("Error finding users by email: " + emailAddress, exception);
                    status = STATUS_UACF_ERROR;
                }
            } else {
                status = STATUS_UACF_CANCELED;
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer status) {
            handleUacfSearchResult(status);
        }

        protected void handleUacfSearchResult(Integer status) {
            if (!isCancelled() && !isFinishing()) {
                // Clears the spinner drawable set in onContinueClicked before acting on the
                // status.
                emailText.setCompoundDrawablesRelative(null, null, null, null);
                if (status == STATUS_UACF_CANCELED) {
                    UaLog.info("UACF Email search was canceled or no email was provided.");
                } else if (status == STATUS_UACF_ERROR) {
                    Toast.makeText(getApplicationContext(), R.string.email_in_use_check_error, Toast.LENGTH_SHORT).show();
                } else if (status == STATUS_UACF_NO_EMAIL) {
                    AccountExistsActivity.start(EnterLoginActivity.this, emailText.getText().toString());
                } else if (status == STATUS_UACF_GOOGLE) {
                    //Send the user through the register with google sequence.
                    onGoogleClicked();
                } else if (status == STATUS_UACF_NEW) {
                    showPasswordStep();
                }
            }
        }
    }

    /**
     * Turns a Google sign-in result into a login, a social join or the create-account screen. The
     * token exchange and lookups run off the main thread on taskExecutor, and the Boolean result
     * is true when the attempt failed.
     */
    private class GoogleSignInTask extends AsyncTask<GoogleSignInResult, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Shows progress on the email field while the work runs; handleGoogleResult hides it
            // only on failure.
            emailText.showProgressAndDisable();
        }

        @Override
        protected Boolean doInBackground(final GoogleSignInResult... results) {
            boolean failed = false;
            // A task cancelled before it starts returns false, so handleGoogleResult shows no
            // error.
            if (!isCancelled()) {
                final GoogleSignInResult result = results[0];
                // A failed sign-in, or one without an account, counts as failed and leads to the
                // error toast.
                if (result != null && result.isSuccess() && result.getSignInAccount() != null) {
                    GoogleSignInAccount account = result.getSignInAccount();
                    String serverAuthCode = account.getServerAuthCode();
                    String adapterEmail = account.getEmail();
                    // getSplitName supplies the first and last names, which are later read at
                    // indexes 0 and 1.
                    String[] nameParts = ProfileUtils.getSplitName(account.getDisplayName());

                    final String accessToken;

                    // Without a server auth code no token can be exchanged, so the attempt counts
                    // as failed and the user sees the Google error toast.
                    if (TextUtils.isEmpty(serverAuthCode)) {
                        UaLog.report("The ServerAuthCode was null or empty");
                        return true;
                    } else {
                        GoogleTokenResponse token;
                        try {
                            // Exchanges the one-time server auth code for an access token using
                            // the client id and secret; this blocking network call is why the work
                            // runs in the background.
                            token = new GoogleAuthorizationCodeTokenRequest(new NetHttpTransport(),
                                    JacksonFactory.getDefaultInstance(),
                                    "https://www.googleapis.com/oauth2/v4/token",
                                    getString(R.string.googleSignInKey),
                                    ApiCredentials.getGoogleClientSecret(),
                                    serverAuthCode,
                                    "https://idservice.example/oauth2callback").execute();

                            accessToken = token.getAccessToken();
                            // Stored on the activity so that createAccount can reuse the Google
                            // details if registration continues there.
                            googleNameParts = nameParts;
                            googleEmail = adapterEmail;
                            googleAccessToken = accessToken;
                            googleUserId = account.getId();

                            List<UacfUser> users = uacfIdentitySdk.findUserByEmailAddress(adapterEmail);
                            // Any existing user with this email means a Google login rather than a
                            // join, started on the main thread because the loader manager is used
                            // there.
                            if (users != null && !users.isEmpty()) {
                                // The loader manager is used on the main thread only.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginCallbacks.startLogin(getSupportLoaderManager(), account.getId(), null, accessToken, UacfSocialNetworkProvider.GOOGLE);
                                    }
                                });
                            } else {
                                // No account was found with this email so continue with social join process.
                                GoogleCredential credential = new GoogleCredential.Builder()
                                        .setTransport(new NetHttpTransport())
                                        .setJsonFactory(JacksonFactory.getDefaultInstance())
                                        .setClientSecrets(getString(R.string.googleSignInKey), ApiCredentials.getGoogleClientSecret()).build()
                                        .setFromTokenResponse(token);

                                // Fetches names, genders and birthdays from the People API with a
                                // credential built from the same token response.
                                Person person = new PeopleService.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), credential)
                                        .build()
                                        .people()
                                        .get("people/me")
                                        .setPersonFields("names,genders,birthdays")
                                        .execute();

                                List<Birthday> birthdays = person.getBirthdays();
                                List<com.google.api.services.people.v1.model.Gender> genders = person.getGenders();

                                String birthdayString = null;
                                if (birthdays != null) {
                                    for (Birthday birthdayResult : birthdays) {
                                        // Builds an unpadded year-month-day string; for example
                                        // 1990, 5 and 3 give 1990-5-3. The first entry at least 8
                                        // characters long is used.
                                        String birthday = birthdayResult.getDate().getYear() + "-" + birthdayResult.getDate().getMonth() + "-" + birthdayResult.getDate().getDay();

                                        if (birthday.length() >= 8) {
                                            birthdayString = birthday;
                                            break;
                                        }
                                    }
                                }

                                Gender gender = null;
                                if (genders != null) {
                                    // Only the first gender entry is read; values other than male
                                    // or female leave gender null.
                                    com.google.api.services.people.v1.model.Gender genderResult = genders.get(0);
                                    if (genderResult.getValue().equals("male")) {
                                        gender = Gender.MALE;
                                    } else if (genderResult.getValue().equals("female")) {
                                        gender = Gender.FEMALE;
                                    }
                                }

                                // If we are missing info needed for auto-join, continue to the CreateAccountActivity...
                                if (gender != null && !TextUtils.isEmpty(birthdayString)) {
                                    final String birthdate = birthdayString;
                                    final Gender joinGender = gender;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            socialJoinLoaderCallbacks
                                                    .startJoin(getSupportLoaderManager(),
                                                            nameParts[0], nameParts[1], adapterEmail, birthdate, accessToken, joinGender, UacfSocialNetworkProvider.GOOGLE);
                                        }
                                    });
                                } else {
                                    trackEvent("google_register_success");
                                    CreateAccountActivity.startWithSocialDetails(EnterLoginActivity.this, nameParts[0], nameParts[1], adapterEmail, null, accessToken, UacfSocialNetworkProvider.GOOGLE, null, null);
                                }
                            }
                        } catch (UacfApiException exception) {
                            // API and IO failures both mark the attempt as failed, with the
                            // analytics event chosen by mode.
                            if (loginType == START_TYPE_REGISTER){
                                trackEvent("google_register_fail");
                            } else {
                                trackEvent("google_auth_fail");
                            }
                            UaLog.error("Error looking up user by email address" , exception);
                            failed = true;
                        } catch (IOException exception) {
                            UaLog.error("Error getting Google Sign In Access Token." , exception);
                            if (loginType == START_TYPE_REGISTER){
                                trackEvent("google_register_fail");
                            } else {
                                trackEvent("google_auth_fail");
                            }
                            failed = true;
                        }
                    }
                } else {
                    UaLog.error("Error signing into Google. GoogleSignInResult was empty");
                    failed = true;
                }
            }

            return failed;
        }

        @Override
        protected void onPostExecute(Boolean failed) {
            handleGoogleResult(failed);
        }

        /**
         * On failure the form is re-enabled and a toast is shown; in every case a connected Google
         * client is disconnected.
         */
        protected void handleGoogleResult(Boolean failed) {
            // An error occurred while trying to connect to the server after authentication.
            if (failed) {
                hideLoading();
                // Something went wrong trying to retrieve the profile info from Google...
                Toast.makeText(EnterLoginActivity.this, R.string.join_could_not_register_with_google, Toast.LENGTH_SHORT).show();
            }
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    //</editor-fold>

    private class SocialJoinCallbacks implements SocialJoinLoaderCallbacks.Listener {
        /**
         * When the join result reports success, this starts the messaging service, marks the
         * analytics user logged in, opens the height and weight screen and finishes. An
         * unsuccessful result only shows a provider-specific toast and logs the failure.
         */
        @Override
        public void onSocialJoinSuccess(SocialJoinResult socialJoinResult) {
            if (socialJoinResult.success) {
                if (socialJoinResult.provider == UacfSocialNetworkProvider.FACEBOOK) {
                    trackEvent("fb_reg_success");
                } else if (socialJoinResult.provider == UacfSocialNetworkProvider.GOOGLE) {
                    trackEvent("google_register_success");
                }
                Intent intent = new Intent(getApplicationContext(), ConnectToGcmService.class);
                getApplicationContext().startService(intent);

                BaseApplication.getAnalytics().onUserLoggedIn();

                SetHeightAndWeightActivity.startFromOnboarding(EnterLoginActivity.this);
                finish();
            } else {
                if (socialJoinResult.provider == UacfSocialNetworkProvider.FACEBOOK) {
                    // Since we connected with Facebook, log out of the Facebook sdk.
                    LoginManager.getInstance().logOut();
                    Toast.makeText(getApplicationContext(),
                            R.string.join_could_not_register_with_facebook, Toast.LENGTH_SHORT).show();
                    trackEvent("fb_reg_fail");
                } else if (socialJoinResult.provider == UacfSocialNetworkProvider.GOOGLE) {
                    trackEvent("google_register_fail");
                    Toast.makeText(getApplicationContext(),
                            R.string.join_could_not_register_with_google, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onSocialJoinFailure(Exception exception, BaseLoaderCallbacks loaderCallback, UacfSocialNetworkProvider socialNetworkProvider) {
            // The shared authentication handler is tried first, then the network error handler.
            // Only if neither handles the exception does this log out of Facebook and show a
            // generic toast, while provider analytics and hiding the spinner happen in every case.
            boolean handled = handleAuthenticationErrors(exception);
            if (!handled) {
                handled = handleNetworkErrors(exception, loaderCallback);
            }

            if (!handled) {
                // Since we connected with Facebook, log out of the Facebook sdk.
                LoginManager.getInstance().logOut();
                Toast.makeText(getApplicationContext(), R.string.join_could_not_register_with_social,
                        Toast.LENGTH_SHORT).show();
            }

            if (socialNetworkProvider == UacfSocialNetworkProvider.FACEBOOK) {
                trackEvent("fb_reg_fail");
            } else if (socialNetworkProvider == UacfSocialNetworkProvider.GOOGLE) {
                trackEvent("google_register_fail");
            }

            hideSpinner();
            UaLog.error("Social Registration Error: ", exception);
        }
    }
}
