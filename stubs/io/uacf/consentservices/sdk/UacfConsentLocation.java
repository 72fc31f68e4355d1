/* Stand-in for the io.uacf consent SDK's UacfConsentLocation (not served): a country, its consent standard and age gate. */
package io.uacf.consentservices.sdk;

public class UacfConsentLocation {

    private final String isoCode;
    private final String displayName;
    private final String consentStandard;
    private final int ageGate;

    public UacfConsentLocation(String isoCode, String displayName, String consentStandard, int ageGate) {
        this.isoCode = isoCode;
        this.displayName = displayName;
        this.consentStandard = consentStandard;
        this.ageGate = ageGate;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getConsentStandard() {
        return consentStandard;
    }

    public int getAgeGate() {
        return ageGate;
    }
}
