/*
 * Stand-in for the io.uacf consent-services SDK (not served) and the consent service behind it,
 * which can't be had here. Its catalogue is a plain file on the class path (server/consents.json):
 * the countries with their consent standard and age gate, and for each standard the terms of
 * service and the consents that a user there must give. The user's answers are the ones the app
 * stores on the signed-in account's link to this app (the identity SDK's local store, through
 * DataPrivacyConsentsManager.updateConsents and setConsentLocation); they are read back from there.
 */
package io.uacf.consentservices.sdk;

import android.content.Context;

import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfAccountLink;
import com.fennora.identity.sdk.model.UacfUser;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfUserAccountDomain;
import io.uacf.core.consents.UacfUserConsentStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UacfConsentServiceSdk {

    private static final String CATALOGUE = "/server/consents.json";

    private final Context context;

    public UacfConsentServiceSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<UacfConsentLocation> getConsentLocations() throws UacfApiException {
        List<UacfConsentLocation> locations = new ArrayList<UacfConsentLocation>();
        try {
            JSONArray entries = catalogue().getJSONArray("locations");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                locations.add(new UacfConsentLocation(entry.getString("isoCode"), entry.getString("displayName"),
                        entry.getString("consentStandard"), entry.getInt("ageGate")));
            }
        } catch (JSONException e) {
            throw new UacfApiException("Bad consent catalogue", e);
        }
        return locations;
    }

    public UacfConsentLocation getAgeGateConsentLocation(String isoCode) throws UacfApiException {
        for (UacfConsentLocation location : getConsentLocations()) {
            if (location.getIsoCode().equals(isoCode)) {
                return location;
            }
        }
        throw new UacfApiException("Unknown consent location: " + isoCode);
    }

    /**
     * The terms and consents of the provider's location (else of the location the user's answers
     * were given for), each marked with the user's answer.
     */
    public UacfConsentStatus getConsentStatus(UacfConsentIsoCodeProvider isoCodeProvider) throws UacfApiException {
        UacfUserConsentStatus answers = storedAnswers();
        String isoCode = isoCodeProvider.getIsoCode() != null ? isoCodeProvider.getIsoCode() : answers.getIsoCode();
        UacfConsentLocation location = getAgeGateConsentLocation(isoCode);
        try {
            JSONObject catalogue = catalogue();
            JSONObject standard = catalogue.getJSONObject("standards").getJSONObject(location.getConsentStandard());
            List<UacfConsent> consents = new ArrayList<UacfConsent>();
            JSONArray entries = standard.getJSONArray("consents");
            for (int i = 0; i < entries.length(); i++) {
                consents.add(consent(entries.getJSONObject(i), answers.getConsentStatuses()));
            }
            return new UacfConsentStatus(catalogue.getString("consentMatrixVersion"), location.getConsentStandard(),
                    isoCode, consent(standard.getJSONObject("tos"), answers.getConsentStatuses()), consents);
        } catch (JSONException e) {
            throw new UacfApiException("Bad consent catalogue", e);
        }
    }

    /** Where the signed-in user stands with the terms and consents of their location. */
    public UacfConsentResponseStatus getUserConsentStatus() throws UacfApiException {
        UacfUserConsentStatus answers = storedAnswers();
        if (UacfIdentitySdk.readCurrentUser(context) == null) {
            return UacfConsentResponseStatus.NEW_USER;
        }
        if (answers.getIsoCode() == null) {
            return UacfConsentResponseStatus.NEVER_CONSENTED;
        }
        UacfConsentStatus status = getConsentStatus(new UacfConsentIsoCodeProvider() {
            @Override
            public String getIsoCode() {
                return null;
            }
        });
        if (!status.getTos().isAccepted()) {
            return UacfConsentResponseStatus.MISSING_TOS;
        }
        for (UacfConsent consent : status.getConsents()) {
            if (!consent.isAccepted()) {
                return UacfConsentResponseStatus.MISSING_REQUIRED;
            }
        }
        return UacfConsentResponseStatus.OK;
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

    private static UacfConsent consent(JSONObject entry, Map<String, Boolean> answers) throws JSONException {
        String id = entry.getString("id");
        return new UacfConsent(id, entry.getString("title"), entry.getString("summary"), entry.getString("url"),
                Boolean.TRUE.equals(answers.get(id)));
    }

    /** The answers stored on the signed-in account's link to this app; none when there are none. */
    private UacfUserConsentStatus storedAnswers() {
        UacfUserConsentStatus answers = null;
        UacfUser user = UacfIdentitySdk.readCurrentUser(context);
        if (user != null) {
            for (UacfAccountLink link : user.getAccountLinks()) {
                if (link.getDomain() == UacfUserAccountDomain.MMF && link.getUacfUserConsentStatus() != null) {
                    answers = link.getUacfUserConsentStatus();
                }
            }
        }
        return answers != null ? answers : new UacfUserConsentStatus();
    }

    private static JSONObject catalogue() throws UacfApiException {
        InputStream in = UacfConsentServiceSdk.class.getResourceAsStream(CATALOGUE);
        if (in == null) {
            throw new UacfApiException("Consent catalogue not found: " + CATALOGUE);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new UacfApiException("Consent catalogue unreadable", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to read
            }
        }
    }
}
