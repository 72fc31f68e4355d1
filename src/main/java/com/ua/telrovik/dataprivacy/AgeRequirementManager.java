package com.ua.telrovik.dataprivacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.NetworkUtils;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.consentservices.sdk.UacfConsentServiceSdk;
import io.uacf.core.api.UacfApiException;

import javax.inject.Inject;

/**
 * A manager for making decisions surrounding determining whether an age-gate should be shown or not.
 */
public class AgeRequirementManager {

    public static final String TAG = AgeRequirementManager.class.getSimpleName();

    private static final String AGE_GATE_TIMER_KEY = "AGE_GATE_TIMER";
    /**
     * Five minutes: 1000 ms × 60 × 5 = 300,000 ms.
     */
    private static final long AGE_GATE_INTERVAL_MS = 1000 * 60 * 5;

    @Inject UacfConsentServiceSdk uacfConsentServiceSdk;
    @Inject UserCreationModelManager userCreationModelManager;
    @Inject DataPrivacyConsentsManager dataPrivacyConsentsManager;
    @ForApplication @Inject Context context;

    private SharedPreferences preferences;

    /**
     * This method MUST be called off the main thread.  It will make a call to the consent service
     * and run a local decision algorithm to determine whether the age-gate should be shown or not.
     *
     * @return A flag that determines if the age gate should be shown.
     * @throws UacfApiException
     *             If something goes wrong communicating with the SDK.
     */
    public boolean shouldShowAgeGate() throws UacfApiException {
        NetworkUtils.assertBackgroundThread();

        int requiredAge = getRequiredAge();

        // The gate is hidden when no required age is known (-1), when the user is younger than the
        // requirement, or while the timer runs. Every hidden result restarts the timer, so
        // repeated calls keep pushing the window forward.
        if (
            requiredAge <= -1 ||
                userCreationModelManager.getAgeInYears() < requiredAge ||
                isAgeGateTimerActive()
            ) {
            startAgeGateTimer();
            return false;
        }

        // The gate is shown only when a requirement exists, the user meets it, and no timer from
        // the last five minutes is stored.
        return true;
    }

    private int getRequiredAge() throws UacfApiException {
        NetworkUtils.assertBackgroundThread();

        // -1 means no requirement is known. It stays -1 when the creation model has no consent
        // location, and the service call is then skipped.
        int ageRequirement = -1;

        UacfConsentLocation userLocation = userCreationModelManager.getConsentLocation();

        if (userLocation != null) {
            ageRequirement = uacfConsentServiceSdk.getAgeGateConsentLocation(userLocation.getIsoCode()).getAgeGate();
        }

        return ageRequirement;
    }

    private boolean isAgeGateTimerActive() {
        // -1 is the stored default for a timer that was never started. The check uses wall-clock
        // time, so a clock change can shorten or lengthen the window.
        return (getAgeGateTimerStart() != -1) &&
            System.currentTimeMillis() - getAgeGateTimerStart() < AGE_GATE_INTERVAL_MS;
    }

    private long getAgeGateTimerStart() {
        return getPreferences().getLong(AGE_GATE_TIMER_KEY, -1);
    }

    private void startAgeGateTimer() {
        getPreferences().edit().putLong(AGE_GATE_TIMER_KEY, System.currentTimeMillis()).apply();
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            // Created lazily because the context is assigned by field injection after
            // construction.
            preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        return preferences;
    }

}
