/*
 * Hosts the terms acceptance screen. It inflates the layout, hands the progress bar, web view and
 * accept button to the injected controller, and ties loading to start and cancelling to stop.
 * After the controller reports a saved consent, the status is read again and tosListener hears
 * whether the consent list is empty. A second background read fills the policy line below the
 * terms. It chooses the Canada or general wording from the consent standard and marks the terms
 * and privacy policy labels as clickable links.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.TypefaceLoader;
import com.ua.telrovik.util.ExecutorTask;

import io.uacf.consentservices.sdk.UacfConsentStatus;

import javax.inject.Inject;

public class ExistingUserTosFragment extends BaseFragment {

    @Inject
    ExistingUserTosController existingUserTosController;
    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentsManager;
    @Inject
    AnalyticsManager analyticsManager;

    public interface TosStateListener {
        void onNoConsents();

        void onConsentsFound();
    }

    /**
     * Must be assigned before a consent save completes, because CheckConsentsTask calls it without
     * a null check.
     */
    public TosStateListener tosListener;
    TextView privacyPolicyText;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater layoutInflater, final ViewGroup container, Bundle bundle) {
        // Turns on the options menu so the help item inflated below is offered.
        setHasOptionsMenu(true);

        View view = layoutInflater.inflate(R.layout.fragment_tos, container, false);

        // Wires the views into the controller here, before onStartSafe calls loadTos, so the load
        // can show its progress and result.
        existingUserTosController
                .setProgressBar((ProgressBar) view.findViewById(R.id.tos_progress_bar))
                .setWebView((WebView) view.findViewById(R.id.consent_summary))
                .setAcceptButton((Button) view.findViewById(R.id.bottom_button));
        // After the controller saves consent, the status is fetched again to decide which
        // tosListener callback follows.
        existingUserTosController.consentListener = new ExistingUserTosController.ConsentSavedListener() {
            @Override
            public void onConsentSaved() {
                new CheckConsentsTask().execute();
            }
        };

        analyticsManager.trackEvent("gdpr_terms_and_privacy");
        privacyPolicyText = (TextView) view.findViewById(R.id.privacy_policy_and_terms);
        // The policy line is filled in asynchronously. Until the status arrives, the view shows
        // whatever the layout gives it.
        new SetPolicyTextTask().execute();
        return view;
    }

    @Override
    public void onStartSafe() {
        // Each start asks for the terms. loadTos ignores the call while a load is already pending.
        existingUserTosController.loadTos();
    }

    @Override
    public void onStopSafe() {
        // Stopping cancels and forgets both controller tasks, so returning to the screen loads the
        // terms again.
        existingUserTosController.cancelTasks();
    }

    @Override
    public void onCreateOptionsMenuSafe(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.data_privacy_and_consent_menu, menu);
        super.onCreateOptionsMenuSafe(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelectedSafe(MenuItem item) {
        // Only the help item is handled here. Every item still goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == R.id.help) {
            existingUserTosController.openHelp();
        }
        return super.onOptionsItemSelectedSafe(item);
    }


    private class CheckConsentsTask extends ExecutorTask<Void, Void, UacfConsentStatus> {

        @Override
        protected UacfConsentStatus onExecute(Void... params) {
            return dataPrivacyConsentsManager.getConsentStatus();
        }

        @Override
        protected void onPostExecute(UacfConsentStatus consentStatus) {
            // A list of size 0 calls onNoConsents. One or more entries call onConsentsFound.
            if (consentStatus.getConsents().size() == 0) {
                tosListener.onNoConsents();
            } else {
                tosListener.onConsentsFound();
            }
        }
    }

    private class SetPolicyTextTask extends ExecutorTask<Void, Void, UacfConsentStatus> {

        @Override
        protected UacfConsentStatus onExecute(Void... params) {
            return dataPrivacyConsentsManager.getConsentStatus();
        }

        @Override
        protected void onPostExecute(UacfConsentStatus consentStatus) {
            privacyPolicyText.setGravity(Gravity.CENTER);
            String str;
            // The standard is compared ignoring case, so "CANADA" or "canada" picks the Canada
            // wording. Any other value uses the general wording. Both are formatted with the terms
            // and privacy policy labels.
            if (consentStatus.getConsentStandard().equalsIgnoreCase("Canada")) {
                str = getString(R.string.privacy_and_terms_canada, getString(R.string.terms),
                        getString(R.string.privacyPolicy));
            } else {
                str = getString(R.string.privacy_and_terms_others, getString(R.string.terms),
                        getString(R.string.privacyPolicy));
            }

            SpannableString spanString = new SpannableString(str);

            // Each span covers the first occurrence of its label. If the terms label has length 5
            // and starts at index 12, the span covers characters 12 to 16, with end index 17
            // exclusive.
            spanString.setSpan(new TermsSpan(), str.indexOf(getString(R.string.terms)), str.indexOf(getString(R.string.terms)) + getString(R.string.terms).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new PrivacyPolicySpan(), str.indexOf(getString(R.string.privacyPolicy)), str.indexOf(getString(R.string.privacyPolicy)) + getString(R.string.privacyPolicy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            privacyPolicyText.setText(spanString);
            // LinkMovementMethod lets taps on the clickable spans reach their onClick handlers.
            privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Opens the terms screen by viewing a custom-scheme URI. The label is drawn underlined, in the
     * graph title colour, with the condensed medium font.
     */
    private class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("com.ua.telrovik://login-nav/terms-and-conditions"));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.graphTitleColor));
            ds.setUnderlineText(true);
            ds.setTypeface(TypefaceLoader.loadTypeface(getContext(), getString(R.string.font_condensed_medium)));
        }
    }

    /**
     * Works like TermsSpan, but the URI targets the privacy policy screen.
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("com.ua.telrovik://login-nav/privacy-policy"));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.graphTitleColor));
            ds.setUnderlineText(true);
            ds.setTypeface(TypefaceLoader.loadTypeface(getContext(), getString(R.string.font_condensed_medium)));
        }
    }
}
