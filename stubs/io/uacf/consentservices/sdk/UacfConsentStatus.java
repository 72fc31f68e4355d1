/* Stand-in for the io.uacf consent SDK's UacfConsentStatus (not served): the consents that apply to a user, and the terms of service. */
package io.uacf.consentservices.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UacfConsentStatus {

    private final String consentMatrixVersion;
    private final String consentStandard;
    private final String gdprIsoCode;
    private final UacfConsent tos;
    private final List<UacfConsent> consents;

    public UacfConsentStatus(String consentMatrixVersion, String consentStandard, String gdprIsoCode,
            UacfConsent tos, List<UacfConsent> consents) {
        this.consentMatrixVersion = consentMatrixVersion;
        this.consentStandard = consentStandard;
        this.gdprIsoCode = gdprIsoCode;
        this.tos = tos;
        this.consents = Collections.unmodifiableList(new ArrayList<UacfConsent>(consents));
    }

    public String getConsentMatrixVersion() {
        return consentMatrixVersion;
    }

    public String getConsentStandard() {
        return consentStandard;
    }

    public String getGdprIsoCode() {
        return gdprIsoCode;
    }

    public UacfConsent getTos() {
        return tos;
    }

    public List<UacfConsent> getConsents() {
        return consents;
    }
}
