/*
 * Abstract height-and-weight entry screen. Three text fields feed a shared watcher that asks
 * subclass checks for validity, highlights each field and enables the continue button, while a
 * fake button stands in for the disabled button and reveals a consent error on tap. Continuing
 * with valid input posts the values from the subclass getters through a user-update observable off
 * the main thread. When consent is required, it also fetches a ToS acceptance and stamps the check
 * time. Completion hands control to the hosting SetHeightAndWeightActivity, and between start and
 * stop a bus handler opens the privacy or terms pages.
 */
package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.activities.BaseWebViewActivity;
import com.ua.telrovik.login.events.LoginNavigationEvent;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.rx.observable.AcceptTosObservable;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.telrovik.settings.views.UserStatEditText;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptance;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base screen for entering the user's height and weight. Subclasses validate the inputs
 * and supply the values to save.
 */
public abstract class BaseSetHeightAndWeightFragment extends BaseFragment implements TextWatcher {

    /**
     * Shared by subclasses for one-decimal display: String.format with it turns 72.46 into "72.5"
     * under a locale that uses a decimal point.
     */
    protected static final String FORMAT_ONE_DECIMAL = "%.1f";

    @InjectView(R.id.set_height_weight_height_edit_text)
    UserStatEditText heightEditText;

    @InjectView(R.id.set_height_weight_height_subunit_edit_text)
    UserStatEditText heightSubunitEditText;

    @InjectView(R.id.set_height_weight_weight_edit_text)
    UserStatEditText weightEditText;

    @InjectView(R.id.set_height_and_weight_height_label)
    TextView heightLabel;

    @InjectView(R.id.set_height_and_weight_height_label_subunit)
    TextView heightSubunitLabel;

    @InjectView(R.id.set_height_and_weight_weight_label)
    TextView weightLabel;

    @InjectView(R.id.continue_button)
    AppCompatButton nextButton;

    @InjectView(R.id.set_height_weight_layout)
    LinearLayout parentLayout;

    @InjectView(R.id.height_weight_consent_non_us)
    CheckBox heightWeightConsentNonUs;

    @InjectView(R.id.height_weight_consent_non_us_layout)
    LinearLayout heightWeightConsentLayout;

    @InjectView(R.id.height_weight_consent_non_us_text)
    TextView heightWeightConsentText;

    @InjectView(R.id.height_weight_consent_non_us_error)
    TextView heightWeightConsentNonUsError;

    @InjectView(R.id.fake_button)
    View fakeButton;

    @Inject
    UserManager userManager;

    @Inject
    PetraManager petraManager;

    @Inject
    PromotionalManager promotionalManager;

    @Inject
    TosPref tosPref;

    @Inject
    Provider<AcceptTosObservable> acceptTosObservableProvider;

    /**
     * Defaults to false. While false, the consent checkbox plays no part in enabling continue, the
     * fake button starts hidden and no ToS acceptance is fetched.
     */
    private boolean consentRequired;

    /**
     * Cached results of the subclass checks, refreshed by updateValidationState and read by
     * onContinueClick.
     */
    protected boolean heightValid;
    protected boolean weightValid;
    protected User currentUser;

    private MeasurementSystem measurementSystem;
    /**
     * Starts true; when it is false, onContinueClick shows the consent error instead of
     * submitting.
     */
    protected boolean tosAccepted = true;

    /**
     * Non-null only between onStartSafe and onStopSafe, while it is registered on the bus.
     */
    private LoginNavigationHandler loginNavigationHandler;

    @OnClick(R.id.continue_button)
    public void onContinueClick(View view) {
        // Uses the flags cached at the last text or checkbox change rather than re-running the
        // subclass checks.
        if (heightValid && weightValid && tosAccepted) {
            submitHeightAndWeight();

            if (consentRequired) {

                // provider.get runs on each click, so each submission subscribes to its own
                // AcceptTosObservable. The work runs on the io scheduler and the callbacks on the
                // main thread.
                Observable.create(acceptTosObservableProvider.get())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                UaLog.error("Error updating the accepted ToS", e);
                            }

                            @Override
                            public void onNext(Object o) {
                                // Each emitted item is cast to UserTosAcceptance, so the
                                // observable must emit only that type.
                                saveTosAcceptance((UserTosAcceptance) o);
                            }

                            public void saveTosAcceptance(UserTosAcceptance userTosAcceptance) {
                                Precondition.isNotNull(userTosAcceptance);
                                // Only the current time is recorded; the acceptance object is
                                // checked for null and otherwise not kept.
                                tosPref.setDateLastChecked(DateTime.now());
                            }
                        });
            }
        } else {
            showValidationError();
        }
    }

    @OnClick(R.id.fake_button)
    public void onFakeButtonClick(View view) {
        // fakeButton is visible exactly while continue is disabled, so this handles taps on an
        // inactive button. The error shows only if consent is required and the box is unticked;
        // for example, an invalid height with the box ticked hides it.
        if (!heightWeightConsentNonUs.isChecked() && consentRequired) {
            heightWeightConsentNonUsError.setVisibility(View.VISIBLE);
        } else {
            heightWeightConsentNonUsError.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.height_weight_consent_non_us)
    public void onConsentCheckboxClick(View view) {
        // Revalidates first so that ticking the box can enable continue. Unticking leaves the
        // error hidden until the next fake-button tap.
        updateValidationState();
        if (heightWeightConsentNonUs.isChecked()) {
            heightWeightConsentNonUsError.setVisibility(View.GONE);
        }
    }

    private void showValidationError() {
        final MessageDialog dialog = new MessageDialog();

        // A missing ToS acceptance takes priority: the consent error is shown and tracked, and no
        // dialog opens even if height or weight is also invalid.
        if (!tosAccepted) {
            heightWeightConsentNonUsError.setVisibility(View.VISIBLE);
            BaseApplication.getInstance().trackEvent("tos_validation_fail");
        } else {
            String message;

            // measurementSystem is set in onCreateViewSafe, so this must run after view creation.
            // Any system other than the three listed falls back to a generic error.
            if (measurementSystem.equals(MeasurementSystem.IMPERIAL)) {
                message = getResources().getString(R.string.set_height_and_weight_error_dialog_imperial);
            } else if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                message = getResources().getString(R.string.set_height_and_weight_error_dialog_metric);
            } else if (measurementSystem.equals(MeasurementSystem.HYBRID)) {
                message = getResources().getString(R.string.set_height_and_weight_error_dialog_hybrid);
            } else {
                message = getResources().getString(R.string.nn_unknown_error);
            }
            heightWeightConsentNonUsError.setVisibility(View.GONE);
            dialog.setMessage(message);
            dialog.setPositiveButtonText(getResources().getString(android.R.string.ok));
            // Skips the dialog when the fragment is detached, since getActivity may then return
            // null.
            if (isAdded()) {
                DialogHelper.show(getActivity(), dialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_height_and_weight;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
        View root = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // Assumes a current user exists; its display measurement system picks the units for the
        // error dialog.
        currentUser = userManager.getCurrentUser();
        measurementSystem = currentUser.getDisplayMeasurementSystem();

        parentLayout.requestFocus();

        // One watcher serves all three fields, so any edit reruns the full validation through
        // afterTextChanged.
        heightEditText.addTextChangedListener(this);
        heightSubunitEditText.addTextChangedListener(this);
        weightEditText.addTextChangedListener(this);

        // When consent is not required the fake button starts hidden, but later validation changes
        // can still show it.
        if (!consentRequired) {
            fakeButton.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // The null check keeps repeated starts from registering a second handler. onStopSafe
        // clears it, so the next start registers a fresh one.
        if (loginNavigationHandler == null) {
            loginNavigationHandler = new LoginNavigationHandler();
            BaseApplication.getInstance().getBus().register(loginNavigationHandler);
        }
    }

    @Override
    public void onStopSafe() {
        if (loginNavigationHandler != null) {
            // Unregisters before the super call, so no navigation event reaches the fragment after
            // it stops.
            BaseApplication.getInstance().getBus().unregister(loginNavigationHandler);
            loginNavigationHandler = null;
        }
        super.onStopSafe();
    }

    protected void submitHeightAndWeight() {
        showSpinner();
        // Inputs stay locked while the request runs, and the current date is the timestamp logged
        // with the values.
        disableInputs();

        Observable heightAndWeightObservable = UserUtils.getLogHeightAndWeightObservable(currentUser,
                getHeightValue(), getWeightValue(), new Date());

        // The update runs on a new thread and its callbacks run on the main thread, where
        // UpdateUserSubscriber touches views and the activity.
        heightAndWeightObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateUserSubscriber());
    }

    private void disableInputs() {
        heightEditText.setEnabled(false);
        heightSubunitEditText.setEnabled(false);
        weightEditText.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateValidationState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void highlightError(UserStatEditText field) {
        // SRC_IN replaces the background drawable's colour with red while keeping its shape;
        // clearErrorHighlight does the same with black.
        field.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
    }

    protected void clearErrorHighlight(UserStatEditText field) {
        field.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
    }

    protected void sendAnalytics(String actionLabel) {
        BaseApplication.getInstance().trackEvent(actionLabel);
    }

    /**
     * Weight is checked before height, and both highlight calls receive the new flags. For
     * example, a valid height and weight with consent required but the box unticked keeps continue
     * disabled and the fake button visible.
     */
    private void updateValidationState() {
        weightValid = isWeightValid();
        heightValid = isHeightValid();
        setHeightHighlighted(heightValid);
        setWeightHighlighted(weightValid);

        if (consentRequired) {
            if (heightValid && weightValid && heightWeightConsentNonUs.isChecked()) {
                setNextButtonEnabled(true);
            } else {
                setNextButtonEnabled(false);
            }
        } else {
            if (heightValid && weightValid) {
                setNextButtonEnabled(true);
            } else {
                setNextButtonEnabled(false);
            }
        }
    }

    /**
     * Keeps the fake button visible exactly when continue is disabled.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            nextButton.setEnabled(true);
            fakeButton.setVisibility(View.GONE);
        } else {
            nextButton.setEnabled(false);
            fakeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclass hooks: the validity checks set the cached flags, the highlight methods receive the
     * results, and the two getters supply the submitted values. The getters are called only after
     * both checks have passed.
     */
    protected abstract void setWeightHighlighted(boolean validated);

    protected abstract boolean isWeightValid();

    protected abstract void setHeightHighlighted(boolean validated);

    protected abstract boolean isHeightValid();

    protected abstract Double getHeightValue();

    protected abstract Double getWeightValue();

    /**
     * Handles the user-update result on the main thread. onNext ignores items, so only completion
     * or error matters.
     */
    private class UpdateUserSubscriber extends Subscriber {

        @Override
        public void onCompleted() {
            hideSpinner();
            // The host activity is cast without a check, so it must be a
            // SetHeightAndWeightActivity; the isAdded guard skips the call once the fragment is
            // detached.
            if (isAdded()) {
                ((SetHeightAndWeightActivity) getActivity()).onDoneClicked();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The spinner is hidden and the error logged even when the fragment is detached; only
            // the on-screen message needs the activity.
            hideSpinner();
            if (isAdded()) {
                ActivityNavigator.showUpdateError(getActivity());
            }
            UaLog.error("Failed to update user", e);
        }

        @Override
        public void onNext(Object result) {
        }
    }

    /**
     * Bus subscriber for login navigation events. It tracks the tap and opens the privacy or terms
     * page in a web view, and it ignores any other target.
     */
    private class LoginNavigationHandler {
        @Subscribe
        public void onLoginNavigationEvent(LoginNavigationEvent event) {
            Activity activity = getActivity();
            // A null activity means the fragment is detached, so nothing is opened.
            if (activity == null) {
                return;
            }

            if (event.target == LoginNavigationEvent.NavigationTarget.PRIVACY_POLICY) {
                BaseApplication.getInstance().trackEvent("tap_privacy");
                BaseWebViewActivity.start(activity, activity.getString(R.string.privacy_policy_url));
            } else if (event.target == LoginNavigationEvent.NavigationTarget.TERMS_AND_CONDITIONS) {
                BaseApplication.getInstance().trackEvent("tap_terms");
                BaseWebViewActivity.start(activity, activity.getString(R.string.terms_of_service_url));
            }
        }
    }
}
