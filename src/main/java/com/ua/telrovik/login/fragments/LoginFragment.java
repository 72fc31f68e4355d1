/*
 * Login tour step offering username/password login and Facebook login. Both paths end in
 * loginWithCredentials, which shows the spinner and starts a login through the injected
 * LoginLoaderCallbacks. Credentials go with a null token, and a Facebook session sends only its
 * token. The Facebook manager is forwarded the fragment's lifecycle calls, and one
 * FacebookLoginListener is added on tour start or Facebook click and removed on tour stop and
 * destroy. Navigation clicks post LoginTourEvents on the event bus.
 */
package com.ua.telrovik.login.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.login.events.LoginTourEvent;
import com.ua.telrovik.login.loaders.LoginCallbacks;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.social.FacebookLoginListener;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.util.SharedPreferencesUtils;

import javax.inject.Inject;

public class LoginFragment extends BaseLoginTourFragment {

    @InjectView(R.id.login_username_email) EditText mUsernameEditText;
    @InjectView(R.id.login_password) EditText mPasswordEditText;
    @InjectView(R.id.login_button) Button mLoginButton;
    @InjectView(R.id.facebook_login_button) LoginButton mFacebookLoginButton;
    @InjectView(R.id.login_scrollview) ScrollView mLoginScrollView;

    @Inject IFacebookSDKManager mFbManager;
    @Inject LoginLoaderCallbacks mLoginCallbacks;
    @Inject SharedPreferencesUtils mSharedPreferences;

    /**
     * Created during field initialization, before injection, so creating it must not touch
     * injected fields. Keeping one instance lets removeListener match what addListener registered.
     */
    private FacebookLoginListener facebookLoginListener = createFacebookListener();

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClicked() {
        this.mEventBus.post(new LoginTourEvent(LoginState.FORGOT_PASSWORD));
    }

    @OnClick(R.id.facebook_login_button)
    public void onFacebookLoginClicked () {
        // If we've logged into Facebook already, then log the user in. Otherwise, register callback functions to be executed.
        if (!mFbManager.isLoggedIn()) {
            // When not yet logged in, this branch only registers the listener and shows the
            // spinner; it does not start the app login itself.
            mFbManager.addListener(facebookLoginListener);
            showSpinner();
            BaseApplication.getInstance().trackAction("tap_login_with_fb");
        }
        else {
            loginWithFacebookSession();
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        // Disabled before validation to block repeat taps. attemptLogin re-enables it through
        // resetLoginButtons when validation fails.
        this.mLoginButton.setEnabled(false);
        attemptLogin();
    }

    @OnClick(R.id.join_privacy_policy)
    public void onPrivacyClicked() {
        BaseApplication.getInstance().trackAction("tap_privacy");
        this.mEventBus.post(new LoginTourEvent(LoginState.PRIVACY_POLICY));
    }

    @OnClick(R.id.join_terms_of_service)
    public void onTermsClicked() {
        BaseApplication.getInstance().trackAction("tap_terms");
        this.mEventBus.post(new LoginTourEvent(LoginState.TOS));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Register an action listener.
        mPasswordEditText.setOnEditorActionListener(new PasswordEditorActionListener(this));

        mLoginScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        // Setup the Facebook login button.
        mFbManager.setupFacebookButton(mFacebookLoginButton, this, true, false);

        // Set Facebook Login button (custom display)
        mFacebookLoginButton.setEnabled(true);
        // Clears the button's drawables and restyles it with a solid background, a custom font and
        // 23sp text.
        mFacebookLoginButton.setCompoundDrawables(null, null, null, null);
        mFacebookLoginButton.setBackgroundColor(getResources().getColor(R.color.facebook_blue));
        mFacebookLoginButton.setTypeface(FontHelper.getTypeface(getActivity(), "Urbano-Cond.otf"));
        mFacebookLoginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        return fragmentView;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // Paired with onSaveInstanceStateSafe, which hands the same manager the outgoing bundle.
        mFbManager.onCreate(getActivity(), savedInstanceState);
    }


    @Override
    public void onResumeSafe() {
        // A fresh LoginLoaderCallbacksImpl is set on every resume, since onPauseSafe destroys the
        // loader.
        restartLoginLoader();

        mFbManager.onResume();

        // Re-enables both login buttons and hides the spinner, so nothing stays disabled after a
        // pause during a login.
        resetLoginButtons();
    }

    @Override
    public void onPauseSafe() {
        mLoginCallbacks.destroyLoader(getLoaderManager());
        mFbManager.onPause();
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        mFbManager.onDestroy();
    }

    @Override
    protected LoginState getTourStep() {
        return LoginState.LOGIN;
    }

    @Override
    protected void onTourStart() {
        mFbManager.addListener(facebookLoginListener);

        // Check if we are in the process of completing a previous session
        if (mFbManager.getSession() != null) {
            if (!mFbManager.getSession().isExpired()) {
                loginWithFacebookSession();
            }
        }
    }

    @Override
    protected void onTourStop() {
        mFbManager.removeListener(facebookLoginListener);
    }

    private void clearFieldErrors() {
        mUsernameEditText.clearError();
        mPasswordEditText.clearError();
    }

    public void showFieldErrors() {
        mUsernameEditText.clearErrorIfEmpty();
        mPasswordEditText.clearErrorIfEmpty();
    }

    /**
     * Validates both fields, then either shows one shared message and restores the buttons, or
     * starts a credential login.
     */
    final void attemptLogin () {
        clearFieldErrors();
        // Get values from fields.
        final String userName = mUsernameEditText.getText().toString();
        final String password = mPasswordEditText.getText().toString();
        final String passwordEmpty = getResources().getString(R.string.empty_login_fields);

        // Determine if the input is valid
        boolean validInput = true;

        // Check if required fields are filled. -> Username and password
        if (userName.isEmpty()) {
            validInput = false;
            mUsernameEditText.showError();
        }
        // Each field is checked on its own, so both can be marked at once. With an empty username
        // and password "x", only the username is marked, and the empty-fields dialog still shows.
        if (password.isEmpty()) {
            validInput = false;
            mPasswordEditText.showError();
        }

        if (!validInput) {
            ActivityNavigator.createMessageDialog(getActivity(), passwordEmpty).show();
            // Undoes the disable from onLoginClicked so the user can retry.
            resetLoginButtons();
        }
        else {
            // Attempt to login.
            loginWithCredentials(userName, password, null);
        }
    }

    private void restartLoginLoader() {
        mLoginCallbacks.setListener(createLoginLoaderCallbacks());
    }

    private LoginCallbacks createLoginLoaderCallbacks() {
        return new LoginLoaderCallbacksImpl(this);
    }

    /**
     * Each call uses one mode: username and password with a null token, or null credentials with a
     * Facebook token.
     */
    private void loginWithCredentials(String username, String password, String fbSession) {
        showSpinner();
        mLoginCallbacks.startLogin(getLoaderManager(), username, password, fbSession);
    }

    /**
     * Package-private so helpers in this package can restore the idle state; also used on resume
     * and after failed validation.
     */
    final void resetLoginButtons() {
        mLoginButton.setEnabled(true);
        mFacebookLoginButton.setEnabled(true);
        hideSpinner();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        mFbManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroySafe() {
        mFbManager.removeListener(facebookLoginListener);
        mFbManager.onDestroy();
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        mFbManager.onSaveInstanceState(outState);
    }

    /**
     * Callers must make sure a session exists, since getSession() is dereferenced directly. The
     * spinner hidden here is shown again at once by loginWithCredentials.
     */
    final void loginWithFacebookSession () {
        mFacebookLoginButton.setEnabled(false);
        hideSpinner();
        String accessToken = mFbManager.getSession().getToken();
        loginWithCredentials(null, null, accessToken);
    }

    private FacebookLoginListener createFacebookListener() {
        return new FacebookListener(this);
    }
}
