/*
 * Asks the user whether to receive marketing email and then checks which consents remain
 * unaccepted. Creating the view logs an analytics event, finds the views, and sets the sub text
 * according to the consent standard of the user's consent location. Either button records the
 * choice on userCreationModelManager and starts a GetUnacceptedConsentsStatusTask through
 * fetchUnacceptedConsents. ConsentsStatusCallback toggles the loading indicator, then either
 * reports that consents remain or stores default consent choices and the consent matrix version
 * before reporting that none remain. The running task is held in consentsStatusTask, cancelled in
 * onStopSafe and replaced on retry.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.ui.widget.TypefaceLoader;

import io.uacf.consentservices.sdk.UacfConsent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class EmailOptInFragment extends BaseFragment {

    @Inject
    Provider<GetUnacceptedConsentsStatusTask> getUnacceptedConsentsStatusTaskProvider;
    @Inject
    UserCreationModelManager userCreationModelManager;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentsManager;

    /**
     * Set from getActivity in onCreateViewSafe and captured by each ConsentsStatusCallback when a
     * task is created.
     */
    public AppCompatActivity activity;

    private TextView headerText;
    private TextView mainText;
    private TextView subText;
    private Button receiveEmailsButton;
    private Button skipButton;
    private ProgressBar loadingIndicator;

    /**
     * The task in flight; while it is non-null, fetchUnacceptedConsents starts no other.
     */
    private GetUnacceptedConsentsStatusTask consentsStatusTask;
    /**
     * Must be set by the host before a load finishes, since onConsentsLoaded calls it without a
     * null check.
     */
    public OptInCallback listener;

    /**
     * Used by ContactEmailSpan both in the mailto URI and as the EXTRA_EMAIL extra.
     */
    private static final String contactEmail = "customerservice@company.example";

    public static Bundle createArguments() {
        return new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_email_opt_in;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_email_opt_in, container, false);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();

        analyticsManager.trackEvent("gdpr_reg_marketing_consent");

        headerText = (TextView) rootView.findViewById(R.id.header_text);
        mainText = (TextView) rootView.findViewById(R.id.main_text);
        subText = (TextView) rootView.findViewById(R.id.sub_text);

        receiveEmailsButton = (com.ua.telrovik.ui.widget.Button) rootView.findViewById(R.id.receive_emails_button);
        skipButton = (com.ua.telrovik.ui.widget.Button) rootView.findViewById(R.id.skip_button);

        loadingIndicator = (ProgressBar) rootView.findViewById(R.id.loading_indicator);

        // The no-argument listener records an opt-out, so the skip button stores false.
        receiveEmailsButton.setOnClickListener(new OptInClickListener(true));
        skipButton.setOnClickListener(new OptInClickListener());


        // Both the consent location and its consent standard must be non-null here, because
        // showConsentText calls equalsIgnoreCase on the standard.
        showConsentText(userCreationModelManager.getConsentLocation().getConsentStandard());
        return rootView;
    }

    private void showConsentText(String consentStandard) {
        headerText.setText(getString(R.string.subscribe_and_stay_motivated));
        mainText.setText(R.string.get_inspired_with_victory_stories);

        // Matching ignores case; any standard other than Canada or Korea gets the generic text.
        if (consentStandard.equalsIgnoreCase("Canada")) {
            String subTextPrivacyPolicy = getString(R.string.you_can_unsubscribe_at_any_time_canada, getString(R.string.privacyPolicy), getString(R.string.contactUs));
            SpannableString styledString = new SpannableString(subTextPrivacyPolicy);
            // Each span covers the first occurrence of its label in the formatted text. For
            // example, if the privacy-policy label is 14 characters and starts at index 30, the
            // span runs from 30 to 44, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over
            // text inserted at either edge.
            styledString.setSpan(new PrivacyPolicySpan(), subTextPrivacyPolicy.indexOf(getString(R.string.privacyPolicy)),
                    subTextPrivacyPolicy.indexOf(getString(R.string.privacyPolicy)) + getString(R.string.privacyPolicy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledString.setSpan(new ContactEmailSpan(), subTextPrivacyPolicy.indexOf(getString(R.string.contactUs)),
                    subTextPrivacyPolicy.indexOf(getString(R.string.contactUs)) + getString(R.string.contactUs).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subText.setText(styledString);
            // Without LinkMovementMethod the clickable spans would be drawn but would not respond
            // to taps.
            subText.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (consentStandard.equalsIgnoreCase("Korea")) {
            subText.setText(R.string.you_can_unsubscribe_at_any_time_korea);
        } else {
            subText.setText(R.string.you_can_unsubscribe_at_any_time);
        }
    }

    @Override
    public void onStopSafe() {
        // Cancelling and clearing the task lets the next fetchUnacceptedConsents start a new one
        // after the fragment stops.
        if (consentsStatusTask != null) {
            consentsStatusTask.cancel();
            consentsStatusTask = null;
        }
    }

    /**
     * Fetches the consents the user has not accepted yet.
     * The outcome is reported through {@link OptInCallback#onOptInResult(Boolean)}.
     */
    public void fetchUnacceptedConsents() {
        // Creates a task only when none is held. The field is cleared only in onStopSafe and
        // onRetryRequested, so further calls do nothing until one of those runs.
        if (consentsStatusTask == null) {
            consentsStatusTask = getUnacceptedConsentsStatusTaskProvider.get()
                    .setListener(new ConsentsStatusCallback(activity));
            consentsStatusTask.execute();
        }
    }

    private class OptInClickListener implements View.OnClickListener {

        private final boolean optIn;

        OptInClickListener(boolean optIn) {
            this.optIn = optIn;
        }

        OptInClickListener() {
            this(false);
        }

        @Override
        public void onClick(View view) {
            // The choice is recorded even when a task is already held, in which case the fetch
            // below starts nothing new.
            userCreationModelManager.setConsentAccepted(optIn);
            fetchUnacceptedConsents();
        }
    }

    private class ConsentsStatusCallback implements GetUnacceptedConsentsStatusTask.UnacceptedConsentsCallback {

        private final AppCompatActivity activity;

        ConsentsStatusCallback(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadStarted() {
            // A null activity means getActivity returned null when the task was made, and the
            // indicator is then left unchanged.
            if(activity != null){
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onConsentsLoaded(List<UacfConsent> consents) {
            // A non-empty list is reported as true without changing the model.
            if (!consents.isEmpty()) {
                listener.onOptInResult(true);
            } else {

                // With nothing left to accept, the map holds at most one entry: the
                // terms-of-service consent id mapped to true, added only when getTos is non-null.
                // An empty map is still stored.
                Map<String, Boolean> consentChoices = new HashMap<>();

                if (dataPrivacyConsentsManager.getConsentStatus().getTos() != null) {
                    consentChoices.put(dataPrivacyConsentsManager.getConsentStatus().getTos()
                            .getId(), true);
                }

                userCreationModelManager.setConsentChoices(consentChoices);
                // The user also takes the current consent matrix version before listener hears
                // false.
                userCreationModelManager.getUser().setConsentMatrixVersion(dataPrivacyConsentsManager.getConsentMatrixVersion());
                listener.onOptInResult(false);
            }
        }

        @Override
        public void onRetryRequested() {
            // consentsStatusTask must be non-null here; the old task is cancelled and cleared so
            // fetchUnacceptedConsents can get a fresh task from the provider.
            consentsStatusTask.cancel();
            consentsStatusTask = null;
            fetchUnacceptedConsents();
        }

        @Override
        public void onLoadFinished() {
            if(activity != null){
                loadingIndicator.setVisibility(View.GONE);
            }
        }
    }

    public interface OptInCallback {
        /**
         * true when unaccepted consents remain; false after the default choices and matrix version
         * have been stored.
         */
        void onOptInResult(Boolean result);
    }

    private class ContactEmailSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, in a chooser
            // titled with the contactUs string.
            Intent i = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", contactEmail, null));
            i.putExtra(Intent.EXTRA_EMAIL, contactEmail);
            startActivity(Intent.createChooser(i, getString(R.string.contactUs)));
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setUnderlineText(true); // set to false to remove underline
            ds.setTypeface(TypefaceLoader.getTypeface(getContext(), getString(R.string.font_condensed_medium)));
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // Opens the app's privacy-policy deep link through ACTION_VIEW; startActivity throws
            // ActivityNotFoundException if no activity handles it.
            Intent loginNavigation = new Intent(Intent.ACTION_VIEW);
            loginNavigation.setData(Uri.parse("com.ua.telrovik://login-nav/privacy-policy"));
            startActivity(loginNavigation);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setUnderlineText(true); // set to false to remove underline
            ds.setTypeface(TypefaceLoader.getTypeface(getContext(), getString(R.string.font_condensed_medium)));
        }
    }
}
