/*
 * Decides the next navigation step for a user from their consent response status and reports it
 * through one NavigationCallbacks method. checkConsentStatus stores the callbacks, fetches the
 * status on a new background thread, and posts it to the activity's UI thread for
 * navigateForStatus. When required consents are missing, a LoadConsentsTask fetches the unaccepted
 * consents. It then calls onProceed if none remain, or onReturningUserFound otherwise. Both paths
 * share the callbacks field, so a later checkConsentStatus call replaces the target of any pending
 * result.
 */
package com.ua.telrovik.dataprivacy.controllers;

import android.support.v7.app.AppCompatActivity;

import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.util.ExecutorTask;

import io.uacf.consentservices.sdk.UacfConsent;
import io.uacf.consentservices.sdk.UacfConsentResponseStatus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This controller calls to the DataPrivacyConsentsManager to determine the ConsentResponseStatus of
 * the user.  Based upon that status, it makes a decision as to which onXXX callback to call to help
 * the calling activity determine the next step.
 *
 */
@Singleton
public class ExistingUserConsentNavigationController {

    public interface NavigationCallbacks {
        public void onProceed();
        public void onReturningUserFound();
        public void onAgeGateFailed();
        public void onTosMissing();
        public void onNeverConsented();
    }

    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentsManager;

    NavigationCallbacks callbacks;
    LoadConsentsTask loadTask;

    private class LoadConsentsTask extends ExecutorTask<Void, Void, List<UacfConsent>> {
        boolean reportErrors;

        LoadConsentsTask(boolean reportErrors) {
            this.reportErrors = reportErrors;
        }

        @Override
        protected List<UacfConsent> onExecute(Void[] params) {
            return loadConsents(params);
        }

        @Override
        protected void onPostExecute(List<UacfConsent> consents) {
            handleConsents(consents);
        }

        protected List<UacfConsent> loadConsents(Void... params) {
            return dataPrivacyConsentsManager.getUnacceptedConsents();
        }

        /**
         * A null list is handled like an empty one. For example, zero unaccepted consents leads to
         * onProceed, while one or more leads to onReturningUserFound.
         */
        protected void handleConsents(List<UacfConsent> consents) {
            if (consents == null || consents.isEmpty()) {
                // no consents to navigate, so proceed
                callbacks.onProceed();
            } else {
                callbacks.onReturningUserFound();
            }
        }

        @Override
        protected void onFinally() {
            // Clears loadTask only when it still refers to this task, so a newer task started in
            // the meantime is left in place.
            if (loadTask == this) {
                loadTask.cancel();
                loadTask = null;
            }
        }
    }

    public void checkConsentStatus(final AppCompatActivity activity, final boolean reportErrors,
                                   final NavigationCallbacks callbacks) {
        this.callbacks = callbacks;
        // The status is fetched on a separate thread, and navigation is posted back through
        // runOnUiThread, so navigateForStatus runs on the activity's UI thread.
        Thread thread = new Thread(new Runnable() {
            UacfConsentResponseStatus status;

            @Override
            public void run() {
                status = dataPrivacyConsentsManager.getUserConsentResponseStatus();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        navigateForStatus(status, false);
                    }
                });
            }
        });

        thread.start();
    }

    private void navigateForStatus(UacfConsentResponseStatus status, boolean reportErrors) {
        // NEW_USER, UNDEFINED and OK all lead to onProceed. Only MISSING_REQUIRED starts a task;
        // any other value falls to default and calls nothing.
        switch (status) {
            case MISSING_REQUIRED:
                loadTask = new LoadConsentsTask(reportErrors);
                loadTask.execute();
                break;
            case AGE_GATE_FAIL:
                callbacks.onAgeGateFailed();
                break;
            case MISSING_TOS:
                callbacks.onTosMissing();
                break;
            case NEVER_CONSENTED:
                callbacks.onNeverConsented();
                break;
            case NEW_USER:
            case UNDEFINED:
            case OK:
                callbacks.onProceed();
                break;
            default:
                break;
        }
    }
}
