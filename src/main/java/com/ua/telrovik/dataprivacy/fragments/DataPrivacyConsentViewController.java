/*
 * Drives a consent screen. It receives its views from the fragment through chained setters, loads
 * the consents the user has not yet accepted, and inflates one checkable row per consent into a
 * container. On the accept button it either saves the choices through DataPrivacyConsentsManager
 * or stores them on UserCreationModelManager. The setters for container, progress bar, inflater
 * and listener must be called before consents load, since callbacks and rendering use those fields
 * without null checks. The consentRows list is shared state: row clicks mutate it and the accept
 * handler reads it, while results go back through ConsentViewListener.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.qualifier.ForActivity;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.activities.WebViewConsentsActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.NetworkUtils;

import io.uacf.consentservices.sdk.UacfConsent;
import io.uacf.consentservices.sdk.UacfConsentStatus;
import io.uacf.core.api.UacfApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class DataPrivacyConsentViewController {

    @Inject @ForActivity Context context;
    @Inject DataPrivacyConsentsManager dataPrivacyConsentsManager;
    @Inject Provider<GetUnacceptedConsentsStatusTask> getUnacceptedConsentsStatusTaskProvider;
    @Inject Provider<PrivacyConsentSaveFailureAlertDialogFragment> privacyConsentSaveFailureAlertDialogFragmentProvider;
    @Inject UserCreationModelManager userCreationModelManager;
    @Inject AnalyticsManager analytics;

    /**
     * Started only when no consent location is known yet; its result can only make the address
     * field visible, never hide it.
     */
    private LoadConsentStatusTask loadStatusTask;

    public static final String privacyPolicyTappedEvent = "privacy_policy_tapped";
    public static final String termsTappedEvent = "terms_tapped";

    private LinearLayout consentsContainer;
    private ProgressBar progressBar;

    /**
     * One entry per consent with its accepted flag; the fragment can replace it through
     * setConsentRows and saves it through getConsentRows.
     */
    private List<DataPrivacyConsentRowData> consentRows = new ArrayList<>();
    private SaveConsentsTask saveConsentsTask;

    /**
     * When true, accepting saves the consents to the service right away; when false, the choices
     * are kept on UserCreationModelManager for account creation.
     */
    private boolean interruptMode;

    private LayoutInflater layoutInflater;

    /**
     * Stays set after the fetch completes, so fetchUnacceptedConsents starts at most one task
     * unless a retry clears this field.
     */
    private GetUnacceptedConsentsStatusTask consentStatusTask;

    private ConsentViewListener listener;

    private TextView addressField;

    public void setListener(ConsentViewListener listener) {
        this.listener = listener;
    }

    /**
     * Repeat calls do nothing once a fetch has been started, because fetchUnacceptedConsents
     * checks consentStatusTask first.
     */
    public void refresh() {
        fetchUnacceptedConsents();
    }

    DataPrivacyConsentViewController setConsentsContainer(LinearLayout consentsContainer) {
        this.consentsContainer = consentsContainer;

        return this;
    }

    DataPrivacyConsentViewController setAcceptButton(Button acceptButton) {
        acceptButton.setOnClickListener(new AcceptAllClickListener());

        return this;
    }

    DataPrivacyConsentViewController setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;

        return this;
    }

    DataPrivacyConsentViewController setWhoWeAreLink(TextView textView) {
        // Passes a null analytics event, so taps on this link open the URL without tracking
        // anything.
        textView.setOnClickListener(new UrlClickListener("https://account.company.example/privacy#who-we-are", null));
        return this;
    }

    /**
     * Reads the injected userCreationModelManager, so it must run after injection. When the
     * consent location is already known, visibility is set at once; otherwise a background status
     * load may reveal the field later.
     */
    DataPrivacyConsentViewController bindAddressField(TextView textView) {
        this.addressField = textView;

        // The address is only shown under the Canadian consent standard
        if (userCreationModelManager.getConsentLocation() != null) {
            addressField.setVisibility(userCreationModelManager.getConsentLocation().getConsentStandard().equals("Canada") ? View.VISIBLE : View.GONE);
        } else {
            loadStatusTask = new LoadConsentStatusTask();
            loadStatusTask.execute();
        }

        return this;
    }

    DataPrivacyConsentViewController setInterruptMode(boolean interruptMode) {
        this.interruptMode = interruptMode;

        return this;
    }

    DataPrivacyConsentViewController setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;

        return this;
    }

    DataPrivacyConsentViewController setTermsLink(TextView termsLink) {
        termsLink.setOnClickListener(new UrlClickListener("https://account.company.example/terms-and-conditions", termsTappedEvent));

        return this;
    }

    DataPrivacyConsentViewController setPrivacyLink(TextView privacyLink) {
        privacyLink.setOnClickListener(new UrlClickListener("https://account.company.example/privacy", privacyPolicyTappedEvent));

        return this;
    }

    /**
     * Replaces the list reference; views already rendered keep click listeners bound to the row
     * objects they were created with.
     */
    void setConsentRows(List<DataPrivacyConsentRowData> dataPrivacyConsentRowDatas) {
        this.consentRows = dataPrivacyConsentRowDatas;
    }

    List<DataPrivacyConsentRowData> getConsentRows() {
        return consentRows;
    }

    /**
     * A new task comes from the Provider on each start, so a retry never reuses the cancelled
     * task; the callback reports progress, results and retry requests back here.
     */
    private void fetchUnacceptedConsents() {
        if (consentStatusTask == null) {
            consentStatusTask = getUnacceptedConsentsStatusTaskProvider.get().setListener(new ConsentStatusCallback());
            consentStatusTask.execute();
        }
    }

    /**
     * Appends to consentRows and then renders every row in the list; renderConsentRows adds views
     * without clearing the container.
     */
    void onConsentsLoaded(List<UacfConsent> consents) {
        for (UacfConsent uacfConsent : consents) {
            DataPrivacyConsentRowData dataPrivacyConsentRowData = new DataPrivacyConsentRowData(uacfConsent);
            consentRows.add(dataPrivacyConsentRowData);
        }
        renderConsentRows();
    }

    private void renderConsentRows() {
        for (DataPrivacyConsentRowData rowData : consentRows) {
            // With a null parent the item root's XML layout parameters are dropped, and addView
            // later gives it the container's default parameters.
            View consentView = layoutInflater.inflate(R.layout.consent_item, null);

            final TextView headerText = (TextView) consentView.findViewById(R.id.header_text);
            final TextView bodyText = (TextView) consentView.findViewById(R.id.body_text);
            final TextView learnMoreView = (TextView) consentView.findViewById(R.id.consent_learn_more_view);
            final CheckBox checkBox = (CheckBox) consentView.findViewById(R.id.checkBox);

            String title = rowData.consent.getTitle();
            String contentSummary = rowData.consent.getContentSummary();
            headerText.setText(title);
            bodyText.setText(contentSummary);

            // The checkbox mirrors the row's accepted flag, which starts false for new rows and
            // comes from the parcel for restored ones.
            checkBox.setChecked(rowData.accepted);

            // Only rows whose consent has a content URL get a learn-more handler.
            if (rowData.consent.getContentUrl() != null) {
                final String learnMoreUrl = rowData.consent.getContentUrl().toString();
                learnMoreView.setOnClickListener(new ConsentLinkClickListener(learnMoreUrl, rowData.consent.getId()));
            }

            // Clicking anywhere in the row toggles acceptance; the listener finds the checkbox
            // again from the clicked view.
            consentView.setOnClickListener(new ConsentRowClickListener(rowData));

            consentsContainer.addView(consentView);
        }
    }

    /**
     * Bridges the status task to this controller: start and finish show and hide the progress bar,
     * loaded consents go to onConsentsLoaded, and a retry cancels the task and starts a fresh one.
     */
    private class ConsentStatusCallback implements GetUnacceptedConsentsStatusTask.UnacceptedConsentsCallback {
        @Override
        public void onLoadStarted() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onConsentsLoaded(List<UacfConsent> consents) {
            DataPrivacyConsentViewController.this.onConsentsLoaded(consents);
        }

        @Override
        public void onRetryRequested() {
            // Nulling the field before fetchUnacceptedConsents is what lets its null check start a
            // new task; without it the retry would do nothing.
            consentStatusTask.cancel();
            consentStatusTask = null;
            fetchUnacceptedConsents();
        }

        @Override
        public void onLoadFinished() {
            progressBar.setVisibility(View.GONE);
        }
    }

    private class ConsentRowClickListener implements View.OnClickListener {

        private final DataPrivacyConsentRowData row;

        ConsentRowClickListener(DataPrivacyConsentRowData rowData) {
            row = rowData;
        }

        /**
         * Flips the row, syncs its checkbox, then counts the accepted rows across the whole list;
         * accept is enabled only when every row is accepted. Example: with three rows and two
         * accepted, toggling the third makes the count 3 of 3 and sends true.
         */
        @Override
        public void onClick(View v) {
            row.accepted = !row.accepted;

            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            checkBox.setChecked(row.accepted);

            // Enable submission only if all consents are accepted
            List<DataPrivacyConsentRowData> acceptedConsents = new ArrayList<>();
            for (DataPrivacyConsentRowData consentRow : consentRows) {
                if (consentRow.accepted) {
                    acceptedConsents.add(consentRow);
                } else {
                    acceptedConsents.remove(consentRow);
                }
            }
            if (acceptedConsents.size() == consentRows.size()) {
                listener.onAcceptEnabledChanged(true);
            } else {
                listener.onAcceptEnabledChanged(false);
            }

        }
    }

    /**
     * Opens the consent's content URL inside WebViewConsentsActivity, unlike UrlClickListener,
     * which hands its URL to an ACTION_VIEW intent.
     */
    private class ConsentLinkClickListener implements View.OnClickListener {

        private String url;
        private String consentId;

        public ConsentLinkClickListener(String url, String consentId) {
            this.url = url;
            this.consentId = consentId;
        }

        @Override
        public void onClick(View view) {
            context.startActivity(WebViewConsentsActivity.createIntent(context, url));
        }
    }

    /**
     * Pairs a consent with the user's choice and implements Parcelable; writeToParcel writes the
     * consent and then one byte for the choice, and the Parcel constructor must read them back in
     * that same order.
     */
    public static class DataPrivacyConsentRowData implements Parcelable {

        private boolean accepted = false;
        private UacfConsent consent;

        DataPrivacyConsentRowData(Parcel in) {
            consent = in.readParcelable(UacfConsent.class.getClassLoader());
            // Any non-zero byte reads as accepted; writeToParcel writes only 1 or 0.
            accepted = in.readByte() != 0;
        }

        DataPrivacyConsentRowData(UacfConsent consent) {
            this.consent = consent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(consent, flags);
            dest.writeByte((byte) (accepted ? 1 : 0));
        }

        /**
         * The Android runtime looks up this static CREATOR field by name to rebuild rows from a
         * Parcel.
         */
        public static final Parcelable.Creator<DataPrivacyConsentRowData> CREATOR = new Parcelable.Creator<DataPrivacyConsentRowData>() {
            public DataPrivacyConsentRowData createFromParcel(Parcel in) {
                return new DataPrivacyConsentRowData(in);
            }

            public DataPrivacyConsentRowData[] newArray(int size) {
                return new DataPrivacyConsentRowData[size];
            }
        };
    }


    private class AcceptAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Map<String, Boolean> consentMap = new HashMap<>();
            List<String> unaccepted = new ArrayList<>();
            for (DataPrivacyConsentRowData row : consentRows) {
                consentMap.put(row.consent.getId(), true);
                if (!row.accepted) {
                    unaccepted.add(row.consent.getId());
                }
            }
            // Shows an explanatory dialog, tracks the attempt and reports failure to the listener,
            // which the fragment turns into a declined result.
            if (!unaccepted.isEmpty()) {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        context).setTitle(R.string.consents_not_accepted)
                        .setMessage(R.string.gdpr_dialog_string)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();

                alertDialog.show();
                analytics.trackEvent("gdpr_select_all_consents");
                listener.onRequestFailed();
            } else if (interruptMode) {
                saveConsentsTask = new SaveConsentsTask(consentMap);
                saveConsentsTask.execute();
            } else if (NetworkUtils.isConnectedToNetwork(context)) {
                // Adds the terms-of-service consent ID when the current status includes one, so
                // the stored choices mark it accepted alongside the listed consents.
                if (dataPrivacyConsentsManager.getConsentStatus().getTos() != null) {
                    consentMap.put(dataPrivacyConsentsManager.getConsentStatus().getTos().getId(), true);
                }
                userCreationModelManager.setConsentChoices(consentMap);
                listener.onConsentsSaved(dataPrivacyConsentsManager.getConsentMatrixVersion());
            } else {
                NetworkUtils.showGenericCreationNetworkError(context);
            }
        }
    }

    /**
     * Sends the map to updateConsents off the UI thread. A UacfApiException yields false, which
     * shows a network error and reports failure; success passes the consent matrix version to the
     * listener.
     */
    private class SaveConsentsTask extends ExecutorTask<Void, Void, Boolean> {

        private final Map<String, Boolean> consentMap;

        SaveConsentsTask(Map<String, Boolean> consentMap) {
            this.consentMap = consentMap;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean onExecute(Void... params) {
            try {
                dataPrivacyConsentsManager.updateConsents(consentMap);
            } catch (UacfApiException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                listener.onConsentsSaved(dataPrivacyConsentsManager.getConsentMatrixVersion());
            } else {
                NetworkUtils.showGenericCreationNetworkError(context);
                listener.onRequestFailed();
            }
        }

        @Override
        protected void onFinally() {
            // Resets the task field and hides the progress bar that onPreExecute showed.
            saveConsentsTask = null;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the consent status off the UI thread for bindAddressField; it makes the address
     * visible only for the Canada standard and otherwise leaves it unchanged.
     */
    private class LoadConsentStatusTask extends ExecutorTask<Void, Void, UacfConsentStatus> {


        @Override
        protected UacfConsentStatus onExecute(Void... params) {
            return dataPrivacyConsentsManager.getConsentStatus();
        }

        @Override
        protected void onPostExecute(UacfConsentStatus status) {

            if ( status.getConsentStandard() != null) {
                if (status.getConsentStandard().equals("Canada")) {
                    addressField.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Opens a fixed URL with an ACTION_VIEW intent, so the system chooses the handling app; the
     * analytics event is tracked first when one was given.
     */
    private class UrlClickListener implements View.OnClickListener {

        String url;
        String analyticsEvent;

        UrlClickListener(String url, String analyticsEvent) {
            this.url = url;
            this.analyticsEvent = analyticsEvent;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (analyticsEvent != null) {
                analytics.trackEvent(analyticsEvent);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Implemented by the fragment. onAcceptEnabledChanged follows row toggles, onConsentsSaved
     * carries the matrix version after a save or stored choice, and onRequestFailed follows a
     * blocked or failed accept.
     */
    public interface ConsentViewListener {
        void onAcceptEnabledChanged(boolean enabled);
        void onConsentsSaved(String consentMatrixVersion);
        void onRequestFailed();
    }
}
