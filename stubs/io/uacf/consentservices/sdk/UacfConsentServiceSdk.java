/*
 * Stand-in for the io.uacf consent-services SDK (not served). The consent service it fronts can't
 * be reached here, so every lookup fails with UacfApiException, as on a device with no
 * connection; turning a consent status into the user's answers to store is done locally.
 */
package io.uacf.consentservices.sdk;

import android.content.Context;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.consents.UacfUserConsentStatus;

import java.util.List;

public class UacfConsentServiceSdk {

    private final Context context;

    public UacfConsentServiceSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<UacfConsentLocation> getConsentLocations() throws UacfApiException {
        throw unreachable("consent locations");
    }

    public UacfConsentLocation getAgeGateConsentLocation(String isoCode) throws UacfApiException {
        throw unreachable("the age gate for " + isoCode);
    }

    public UacfConsentStatus getConsentStatus(UacfConsentIsoCodeProvider isoCodeProvider) throws UacfApiException {
        throw unreachable("the consent status for " + isoCodeProvider.getIsoCode());
    }

    public UacfConsentResponseStatus getUserConsentStatus() throws UacfApiException {
        throw unreachable("the user's consent status");
    }

    /** The user's current answers to the given consents, ready to change and store. */
    public UacfUserConsentStatus getUacfUserConsentStatus(UacfConsentStatus consentStatus) {
        UacfUserConsentStatus userStatus = new UacfUserConsentStatus();
        if (consentStatus != null) {
            userStatus.setIsoCode(consentStatus.getGdprIsoCode());
            if (consentStatus.getTos() != null) {
                userStatus.setConsentStatus(consentStatus.getTos().getId(), consentStatus.getTos().isAccepted());
            }
            for (UacfConsent consent : consentStatus.getConsents()) {
                userStatus.setConsentStatus(consent.getId(), consent.isAccepted());
            }
        }
        return userStatus;
    }

    private UacfApiException unreachable(String what) {
        return new UacfApiException("Consent service not reachable: could not load " + what);
    }
}
