/* Stand-in for the io.uacf core SDK's UacfUserConsentStatus (not served): a user's consent answers and ISO code, to store on the account. */
package io.uacf.core.consents;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UacfUserConsentStatus {

    private String isoCode;
    private final Map<String, Boolean> consentStatuses = new LinkedHashMap<String, Boolean>();

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setConsentStatus(String consentId, Boolean accepted) {
        consentStatuses.put(consentId, accepted);
    }

    public Map<String, Boolean> getConsentStatuses() {
        return Collections.unmodifiableMap(consentStatuses);
    }
}
