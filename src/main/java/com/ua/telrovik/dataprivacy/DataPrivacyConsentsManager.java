/*
 * Single shared service over the consent SDK and the identity SDK that reads consent state, writes
 * consent changes back, and resolves country or ISO codes through fallback chains. Reads go
 * through getConsentStatus, which fetches once and keeps the result. Writes turn that status into
 * a UacfUserConsentStatus, modify it, and push it through the current account's MMF-domain link.
 * Most methods block on service calls, and several assert that they run off the main thread.
 */
package com.ua.telrovik.dataprivacy;

import android.support.annotation.Nullable;
import android.util.Log;

import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.internal.Precondition;
import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfAccountLink;
import com.fennora.identity.sdk.model.UacfVerticalAccountInfo;

import io.uacf.consentservices.sdk.UacfConsent;
import io.uacf.consentservices.sdk.UacfConsentIsoCodeProvider;
import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.consentservices.sdk.UacfConsentResponseStatus;
import io.uacf.consentservices.sdk.UacfConsentServiceSdk;
import io.uacf.consentservices.sdk.UacfConsentStatus;
import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfUserAccountDomain;
import io.uacf.core.consents.UacfUserConsentStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataPrivacyConsentsManager {

    @Inject
    UserLocationStore userLocationStore;

    @Inject
    UserCreationModelManager userCreationModelManager;

    @Inject
    UacfConsentServiceSdk consentSdk;

    @Inject
    UacfIdentitySdk uacfIdentitySdk;

    private UserIsoCodeProvider isoCodeProvider;

    /**
     * Filled by the first successful getConsentStatus call and never cleared in this class. While
     * it is null, each call that needs it tries the fetch again.
     */
    private UacfConsentStatus consentStatusCache;

    public void setConsentLocation(UacfConsentLocation consentLocation) throws UacfApiException {
        NetworkUtils.assertBackgroundThread();

        // The ISO code is set on the returned object, which is then pushed through the MMF
        // account link.
        UacfUserConsentStatus consentStatus = consentSdk.getUacfUserConsentStatus(getConsentStatus());
        consentStatus.setIsoCode(consentLocation.getIsoCode());
        // The changed status reaches the service only through the MMF account link. When the
        // account has none, the else branch just logs the user id and the ISO code change is not
        // sent.
        UacfAccountLink accountLink = getMmfAccountLink();
        if (accountLink != null) {
            accountLink.setUacfUserConsentStatusProvider(consentStatus);
            uacfIdentitySdk.updateAccount(uacfIdentitySdk.getCurrentUserAccount().getUacfUserId(), accountLink);
        } else {
            Log.e(this.getClass().getName(), "Mmf account link not found for user: " + uacfIdentitySdk.getCurrentUserAccount().getUacfUserId());
        }
    }

    public void updateConsents(Map<String, Boolean> consentStateMap) throws UacfApiException {
        NetworkUtils.assertBackgroundThread();

        // Starts from the current consent status, so consents absent from the map keep their
        // existing values. An empty map sends the status back unchanged when a link exists.
        UacfUserConsentStatus consentStatus = consentSdk.getUacfUserConsentStatus(getConsentStatus());

        Set<Map.Entry<String, Boolean>> entrySet = consentStateMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            consentStatus.setConsentStatus(entry.getKey(), entry.getValue());
        }

        UacfAccountLink accountLink = getMmfAccountLink();
        if (accountLink != null) {
            accountLink.setUacfUserConsentStatusProvider(consentStatus);
            uacfIdentitySdk.updateAccount(uacfIdentitySdk.getCurrentUserAccount().getUacfUserId(), accountLink);
        } else {
            Log.e(this.getClass().getName(), "Mmf account link not found for user: " + uacfIdentitySdk.getCurrentUserAccount().getUacfUserId());
        }

    }

    /**
     * Use this method to resolve the isoCode of the current logged in user.  User creation model isoCode takes preference.
     * @return current isoCode of current user.
     */
    public String resolveIsoCode() {
        // Precedence: the creation model's consent location wins, then the cached status's GDPR
        // ISO code, then the account location's country, and null when all three are missing. For
        // example, a creation location with code DE yields DE whatever the account says. The
        // middle step may trigger a blocking fetch through getConsentStatus.
        Precondition.isInBackground();
        String isoCode = null;
        if (userCreationModelManager.getConsentLocation() != null) {
            isoCode = userCreationModelManager.getConsentLocation().getIsoCode();
        } else if (getConsentStatus() != null) {
            isoCode = getConsentStatus().getGdprIsoCode();
        } else if (uacfIdentitySdk.getCurrentUserAccount().getLocation() != null) {
            isoCode = uacfIdentitySdk.getCurrentUserAccount().getLocation().getCountry();
        }
        return isoCode;
    }

    @Nullable
    public List<UacfConsent> getUnacceptedConsents() {
        NetworkUtils.assertBackgroundThread();
        UacfConsentStatus consentStatus = getConsentStatus();
        // Null means the consent status could not be loaded, while an empty list means every
        // consent is accepted. GetUnacceptedConsentsStatusTask relies on this split to choose
        // between showing an error dialog and reporting the list.
        List<UacfConsent> unacceptedConsents = null;
        if (consentStatus != null) {
            unacceptedConsents = new ArrayList<>();
            Iterator<UacfConsent> consentIterator = consentStatus.getConsents().iterator();
            while (consentIterator.hasNext()) {
                UacfConsent consent = consentIterator.next();
                if (!consent.isAccepted()) {
                    unacceptedConsents.add(consent);
                }
            }
        }
        return unacceptedConsents;
    }
    /**
     * Find {@link io.uacf.consentservices.sdk.UacfConsentLocation} by display name.
     * If display name not found, returns null.
     *
     * @param displayName The name to use for lookup.
     * @return location object.
     */
    @Nullable
    public UacfConsentLocation findLocationByDisplayName(final String displayName) {
        // Each getConsentLocations call is a separate blocking request, so the null check and the
        // loop fetch the list twice. The first location whose display name equals the argument is
        // returned.
        if (getConsentLocations() != null) {
            for (UacfConsentLocation location : getConsentLocations()) {
                if (location.getDisplayName().equals(displayName)) {
                    return location;
                }
            }
        }
        return null;
    }

    /**
     * Blocking call which loads consent locations from the consent service.
     * @return The list of consent locations, or null if loading failed.
     */
    @Nullable
    public List<UacfConsentLocation> getConsentLocations() {
        List<UacfConsentLocation> locations = null;
        try {
            // Failures are printed and swallowed, and the list is not cached, so a failed call
            // returns null and each call goes back to the service.
            locations = consentSdk.getConsentLocations();
        } catch (UacfApiException e) {
            e.printStackTrace();
        }
        return locations;
    }
    /**
     * Get the current ISO country code.
     * First it checks the current logged in user, then the stored user location, then the default locale.
     * @return The current ISO country code.
     */
    @Nullable
    public String getCountryCode() {
        String countryCode;
        // Fallback order: the logged-in account's location country, then a non-empty code from the
        // user location store, then the default locale's country. That last value is an empty
        // string when the locale has no country.
        if (uacfIdentitySdk.getCurrentUserAccount() != null && uacfIdentitySdk.getCurrentUserAccount().getLocation() != null) {
            countryCode = uacfIdentitySdk.getCurrentUserAccount().getLocation().getCountry();
        } else if (userLocationStore.getCountryCode() != null && !userLocationStore.getCountryCode().isEmpty()) {
            countryCode = userLocationStore.getCountryCode();
        } else {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    public UacfConsentResponseStatus getUserConsentResponseStatus() {
        NetworkUtils.assertBackgroundThread();

        UacfConsentResponseStatus consentStatus = null;
        try {
            consentStatus = consentSdk.getUserConsentStatus();
        } catch (UacfApiException e) {
            e.printStackTrace();
        }
        // Never returns null: a thrown exception and a null result both map to UNDEFINED.
        if (consentStatus == null) {
            consentStatus = UacfConsentResponseStatus.UNDEFINED;
        }
        return consentStatus;
    }

    public String getConsentMatrixVersion() {
        // Returns null when the status cannot be loaded. When the first getConsentStatus call
        // succeeds, the second one reads the cache instead of calling the service again.
        return getConsentStatus() != null ? getConsentStatus().getConsentMatrixVersion() : null;
    }

    /**
     * Get the current cached consent status.  This will not be null as long as {@link io.uacf.consentservices.sdk.UacfConsentServiceSdk#getConsentStatus(io.uacf.consentservices.sdk.UacfConsentIsoCodeProvider)}
     * has succeeded, otherwise it will return null.
     * @return the cached consent status, or null.
     */
    @Nullable
    public UacfConsentStatus getConsentStatus() {
        if (consentStatusCache == null) {
            try {
                // On UacfApiException the stack trace is printed, the cache stays null and the
                // method returns null, so the next caller retries.
                consentStatusCache = consentSdk.getConsentStatus(getIsoCodeProvider());
            } catch (UacfApiException e) {
                e.printStackTrace();
            }
        }
        return consentStatusCache;
    }

    @Nullable
    private UacfAccountLink getMmfAccountLink() {
        UacfAccountLink accountLinkToReturn = null;
        UacfVerticalAccountInfo currentAccount = uacfIdentitySdk.getCurrentUserAccount();
        List<UacfAccountLink> links = currentAccount.getAccountLinks();
        // There is no break, so if several links have domain MMF the last one in the list is
        // returned. An account with no such link yields null.
        for (UacfAccountLink link : links) {
            if (link.getDomain() == UacfUserAccountDomain.MMF) {
                accountLinkToReturn = link;
            }
        }
        return accountLinkToReturn;
    }

    private UserIsoCodeProvider getIsoCodeProvider() {
        if (isoCodeProvider == null) {
            isoCodeProvider = new UserIsoCodeProvider();
        }
        return isoCodeProvider;
    }

    private class UserIsoCodeProvider implements UacfConsentIsoCodeProvider {
        @Override
        public String getIsoCode() {
            // Reads the creation model each time it is asked, so the code reflects the consent
            // location at that moment, and is null when none is set.
            return userCreationModelManager.getConsentLocation() != null ? userCreationModelManager.getConsentLocation().getIsoCode() : null;
        }
    }
}
