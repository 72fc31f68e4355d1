/*
 * Background task that loads the consents the user has not accepted yet and reports them to a
 * callback supplied by the caller. onLoadStarted fires before the load and onLoadFinished in
 * onFinally. A non-null result from DataPrivacyConsentsManager goes to onConsentsLoaded. A null
 * result instead shows a non-cancelable error dialog whose retry button calls onRetryRequested.
 */
package com.ua.telrovik.dataprivacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForActivity;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Precondition;

import io.uacf.consentservices.sdk.UacfConsent;

import java.util.List;

import javax.inject.Inject;

/**
 * ExecutorTask used to fetch consents.
 * Using this task will return the consents from the consent service that have not been accepted yet.
 * Returns non-null if call was successful.
 */
public class GetUnacceptedConsentsStatusTask extends ExecutorTask<Void, Void, List<UacfConsent>> {

    private static final String TAG = "GetUnacceptedConsentsStatusTask";

    /**
     * Must be set through setListener before the task runs, because every callback is invoked
     * without a null check.
     */
    private UnacceptedConsentsCallback listener;

    @ForActivity
    @Inject Context context;

    @Inject DataPrivacyConsentsManager dataPrivacyConsentsManager;

    @Override
    protected List<UacfConsent> onExecute(Void... references) {
        return loadUnacceptedConsents(references);
    }

    @Override
    protected void onPostExecute(List<UacfConsent> consents) {
        handleConsentsResult(consents);
    }

    /**
     * Returns this so the listener can be set in a chain with construction or execution.
     */
    public GetUnacceptedConsentsStatusTask setListener(UnacceptedConsentsCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    protected List<UacfConsent> loadUnacceptedConsents(Void ... params) {
        return dataPrivacyConsentsManager.getUnacceptedConsents();
    }

    protected void handleConsentsResult(List<UacfConsent> unacceptedConsents) {
        // An empty list still counts as success and reaches onConsentsLoaded. Only null, meaning
        // the status could not be loaded, leads to the dialog.
        if (unacceptedConsents != null) {
            listener.onConsentsLoaded(unacceptedConsents);
        } else {
            showErrorDialog();
        }
    }

    @Override
    protected void onFinally() {
        listener.onLoadFinished();
    }

    private void showErrorDialog() {
        // Title and message depend on connectivity: offline gets the network error strings, while
        // online gets the generic error title and the account creation message. In both cases
        // setCancelable(false) leaves Retry as the only way to close the dialog.
        boolean isNetworkConnected = isConnected();
        AlertDialog alertDialog = new AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(isNetworkConnected ? R.string.error_dialog_title : R.string.network_error_dialog_title)
            .setMessage(isNetworkConnected ? R.string.account_creation_error_message : R.string.network_error_message)
            .setPositiveButton(R.string.retry, new RetryClickListener())
            .create();
        alertDialog.show();
    }

    private boolean isConnected() {
        boolean isConnected = true;
        try {
            // Connectivity is judged by whether this throws UaException: a throw counts as
            // offline.
            Precondition.isConnected(context);
        } catch (UaException e) {
            isConnected = false;
            e.printStackTrace();
        }
        return isConnected;
    }
    private class RetryClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onRetryRequested();
        }
    }

    public interface UnacceptedConsentsCallback {
        void onLoadStarted();

        void onConsentsLoaded(List<UacfConsent> unacceptedConsents);

        void onRetryRequested();

        void onLoadFinished();
    }

}
