/*
 * Runs the terms-of-service acceptance step for an existing user. A background load reads the
 * consent status, stores the terms id in tosId and shows the terms content URL in the web view,
 * with the progress bar visible meanwhile. The accept button sends a consent map marking that id
 * as accepted, then calls consentListener. The fields loadTask and consentTask are null when no
 * task of that kind is pending, which is what lets a new one start. The view setters must run
 * before a load finishes, or its result is not shown.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.qualifier.ForActivity;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity;
import com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Precondition;

import io.uacf.consentservices.sdk.UacfConsent;
import io.uacf.consentservices.sdk.UacfConsentStatus;
import io.uacf.core.api.UacfApiException;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ExistingUserTosController {

    // Main screen elements
    private WebView webView;
    private ProgressBar progressBar;

    // String Identifiers for Tos
    private String tosId;

    // Listeners and interfaces
    public interface ConsentSavedListener {

        void onConsentSaved();
    }

    public ConsentSavedListener consentListener;

    // Manager and Controller
    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentsManager;
    @Inject
    ExistingUserConsentNavigationController existingUserConsentNavigationController;
    @Inject
    AnalyticsManager analytics;
    @ForActivity
    @Inject
    Context context;

    /**
     * Tasks
     */
    private LoadTosUrlTask loadTask;
    private SaveConsentTask consentTask;

    /**
     * Starts a load only when none is pending. A second call while loadTask is set does nothing,
     * so the start hook and the accept button cannot stack requests.
     */
    public void loadTos() {
        if (loadTask == null) {
            loadTask = new LoadTosUrlTask();
            loadTask.execute();
        }
    }

    /**
     * Cancels both tasks and clears their fields, so the next loadTos call or accept tap creates
     * fresh tasks instead of being blocked by an old reference.
     */
    public void cancelTasks() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        if (consentTask != null) {
            consentTask.cancel();
            consentTask = null;
        }
    }

    /**
     * The setters return this so the fragment can chain them. If the progress bar or web view is
     * null when a load finishes, that view is skipped.
     */
    ExistingUserTosController setWebView(WebView webView) {
        this.webView = webView;
        this.webView.setVerticalScrollBarEnabled(true);
        return this;
    }

    ExistingUserTosController setAcceptButton(Button button) {
        button.setOnClickListener(new AcceptClickListener());
        return this;
    }

    ExistingUserTosController setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    /**
     * Records the help event, then opens the web view activity with a relative help path passed
     * under the "urlString" extra.
     */
    void openHelp() {
        analytics.trackEvent("gdpr_privacy_help");
        Intent intent = new Intent(context, DeleteAccountWebViewActivity.class);
        intent.putExtra("urlString", "/mobile/privacy_center/help");
        context.startActivity(intent);
    }

    private class AcceptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Checks run in order. Without a network, only an error is shown. Without a terms id
            // (the load is unfinished or failed), the click retries the load. Otherwise a save
            // starts, unless one is already in flight, so repeated taps send a single update.
            if(!NetworkUtils.isConnectedToNetwork(context)){
                NetworkUtils.showGenericCreationNetworkError(context);
            }else if(tosId == null){
                loadTos();
            }else if(consentTask == null){
                consentTask = new SaveConsentTask();
                consentTask.execute();
            }
        }
    }

    private boolean hasConnection() {
        boolean connection = true;
        try {
            Precondition.isConnected(this.context);
        } catch (UaException e) {
            connection = false;
            e.printStackTrace();
        }
        return connection;
    }


    /**
     * Reads the consent status in onExecute and keeps the terms id in tosId for the accept button.
     * It returns the content URL for display.
     */
    private class LoadTosUrlTask extends ExecutorTask<Void, Void, URL> {

        @Override
        protected void onPreExecute() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected URL onExecute(Void... voids) {
            URL tosContentUrl  = null;
            try {
                UacfConsentStatus consentStatus = dataPrivacyConsentsManager.getConsentStatus();
                UacfConsent tos = consentStatus.getTos();
                tosId = tos.getId();
                tosContentUrl = tos.getContentUrl();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return tosContentUrl;
        }

        @Override
        protected void onPostExecute(URL tosContentUrl) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // The web view is shown and loaded only when both it and a URL exist. A failed fetch
            // therefore hides the progress bar and shows no content.
            if (webView != null && tosContentUrl != null) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(tosContentUrl.toString());
            }
        }

        @Override
        protected void onFinally() {
            // Clearing the field lets loadTos start a new load later.
            loadTask = null;
        }
    }

    private class SaveConsentTask extends ExecutorTask<Void, Void, Void> {

        @Override
        protected Void onExecute(Void... voids) {
            // Sends one entry that marks the stored terms id as accepted. A UacfApiException is
            // rethrown, so a failed update reaches onException instead of onPostExecute.
            try {
                Map<String, Boolean> newConsentMap = new HashMap<String, Boolean>();
                newConsentMap.put(tosId, Boolean.TRUE);
                dataPrivacyConsentsManager.updateConsents(newConsentMap);
            } catch (UacfApiException e) {
                throw new RuntimeException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // consentListener must be set before a save finishes. The fragment assigns it when it
            // builds its view.
            consentListener.onConsentSaved();
        }

        @Override
        protected void onException(Exception ex) {
            ex.printStackTrace();
        }

        @Override
        protected void onCancelled() {
            //No-op
        }

        @Override
        protected void onFinally() {
            // Clearing the field makes the accept button's save branch reachable again.
            consentTask = null;
        }
    }
}
