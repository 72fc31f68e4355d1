/* Stand-in for the io.uacf consent SDK's UacfConsentIsoCodeProvider (not served): where the user's ISO code comes from. */
package io.uacf.consentservices.sdk;

public interface UacfConsentIsoCodeProvider {

    String getIsoCode();
}
