package com.fennora.identity.sdk.model;

import io.uacf.core.app.UacfUserAccountDomain;
import io.uacf.core.consents.UacfUserConsentStatus;

/**
 * A user's account in one domain, with the consent answers stored on it.
 */
public class UacfAccountLink {
    private UacfUserAccountDomain domain;
    private UacfUserConsentStatus consentStatus;

    public UacfAccountLink(UacfUserAccountDomain domain) {
        this.domain = domain;
    }

    public UacfUserAccountDomain getDomain() {
        return domain;
    }

    public UacfUserConsentStatus getUacfUserConsentStatus() {
        return consentStatus;
    }

    public void setUacfUserConsentStatusProvider(UacfUserConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
