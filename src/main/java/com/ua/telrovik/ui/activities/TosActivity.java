/*
 * Asks the user to accept the terms of service and leads on to the dashboard. While the activity
 * is started, a listener on the application event bus opens the privacy policy or terms page in a
 * web view. The consent button runs the acceptance observable on an IO thread and gets its results
 * on the main thread. On success it records the check date in TosPref. Leaving with back, or a
 * failed update, resets the cached acceptance, but a failure still goes on to the dashboard.
 */
package com.ua.telrovik.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dashboard.activities.BaseWebViewActivity;
import com.ua.telrovik.login.events.LoginNavigationEvent;
import com.ua.telrovik.rx.observable.AcceptTosObservable;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptance;

import javax.inject.Inject;
import javax.inject.Provider;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TosActivity extends BaseAppCompatActivity {

    public static void start(Context context) {
        final Intent starter = new Intent(context, TosActivity.class);
        // NEW_TASK together with CLEAR_TASK makes this the only activity in a fresh task, so back
        // leaves the app instead of returning to the login screens.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    private LoginNavigationListener navigationListener;

    @InjectView(R.id.terms_consent_eu_textview)
    TextView termsConsentEu;

    @InjectView(R.id.terms_consent_textview)
    TextView termsConsent;

    @InjectView(R.id.consent_button)
    Button consentButton;

    @InjectView(R.id.policy_new_text)
    TextView policyNewText;

    @Inject TosPref tosPref;
    @Inject PromotionalManager promoManager;
    @Inject Provider<AcceptTosObservable> acceptTosObservableProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and connects the consent button to acceptTerms.
        ButterKnife.inject(this);

        setRecordLogoTitle();
        setToolbarElevation(R.dimen.elevation_mid_low);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The null check keeps the listener from being registered twice. Because onStop
        // unregisters it, link events are only handled while the activity is visible.
        if (navigationListener == null) {
            navigationListener = new LoginNavigationListener();
            BaseApplication.getInstance().getEventBus().register(navigationListener);
        }
    }

    @Override
    protected void onStop() {
        if (navigationListener != null) {
            BaseApplication.getInstance().getEventBus().unregister(navigationListener);
            navigationListener = null;
        }

        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Acceptance is reset before the activity finishes, so a user who backs out is asked
        // again.
        clearTosAcceptance();

        super.onBackPressed();
    }

    private class LoginNavigationListener {
        @Subscribe
        public void onLoginNavigationEvent(LoginNavigationEvent loginPageEvent) {
            if (loginPageEvent.target == LoginNavigationEvent.NavigationTarget.PRIVACY_POLICY) {
                BaseApplication.getInstance().trackEvent("tap_privacy");
                BaseWebViewActivity.start(TosActivity.this, getString(R.string.privacy_policy_url));
            } else if (loginPageEvent.target == LoginNavigationEvent.NavigationTarget.TERMS_AND_CONDITIONS) {
                BaseApplication.getInstance().trackEvent("tap_terms");
                BaseWebViewActivity.start(TosActivity.this, getString(R.string.terms_of_service_url));
            }
        }
    }


    @OnClick(R.id.consent_button)
    public void acceptTerms(final View v) {
        // Disabling the button stops repeated taps from starting more acceptance requests while
        // one is running.
        v.setEnabled(false);

        Observable.create(acceptTosObservableProvider.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // The dashboard opens only when the observable completes, after any onNext
                        // has stored the check date.
                        DashboardActivity.start(TosActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UaLog.error("Error updating the accepted ToS", e);

                        clearTosAcceptance();
                        DashboardActivity.start(TosActivity.this);
                    }

                    @Override
                    public void onNext(Object o) {
                        recordAcceptance((UserTosAcceptance) o);
                    }

                    public void recordAcceptance(UserTosAcceptance userTosAcceptance) {
                        // Fails on a null acceptance before the check date is saved.
                        Precondition.isNotNull(userTosAcceptance);

                        tosPref.setDateLastChecked(DateTime.now());
                    }
                });
    }

    private void clearTosAcceptance() {
        // resets the cached ToS acceptance
        tosPref.setAcceptedTosVersion("0.0.0");
        // Uses the epoch instant as the last-checked date.
        tosPref.setDateLastChecked(new DateTime(0));
    }
}
