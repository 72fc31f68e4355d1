/* Stand-in for the io.uacf consent SDK's UacfConsentResponseStatus (not served): where a user stands with the consents. */
package io.uacf.consentservices.sdk;

public enum UacfConsentResponseStatus {
    OK, NEW_USER, NEVER_CONSENTED, MISSING_TOS, MISSING_REQUIRED, AGE_GATE_FAIL, UNDEFINED
}
