package com.ua.zenvenix.internal.net.v7;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * The v7 URLs. The base URL (and the web site's, for the few calls that go there) comes from the
 * constructor; the no-argument form uses the service's host, or the one that the system property
 * ua.sdk.base_url names.
 */
public class UrlBuilderImpl implements UrlBuilder {

    public static final String DEFAULT_BASE_URL = "https://api.fitness-portal.example";
    public static final String DEFAULT_WEB_URL = "https://www.fitness-portal.example";
    public static final String BASE_URL_PROPERTY = "ua.sdk.base_url";

    public static final String OAUTH2_ACCESS_TOKEN = "/v7.1/oauth2/access_token/";
    public static final String INTERNAL_TOKEN_CREDENTIAL = "/v7.1/internal_token_credential/";
    public static final String USER = "/v7.1/user/";
    public static final String USER_ID = "/v7.1/user/%s/";
    public static final String USER_PASSWORD_RESET = "/v7.1/user_password_reset/";
    public static final String USER_PROFILE_PHOTO = "/v7.1/user_profile_photo/%s/";
    public static final String REST_DAY = "/v7.1/rest_day/";
    public static final String USER_DEACTIVATION = "/v7.1/user_deactivation/";
    public static final String ALL_DAY_ACTIVITY_TIME_SERIES = "/api/v7.0/allday_activity_timeseries/";
    public static final String CHALLENGE_PARTICIPANT = "/v7.1/challenge_participant/";
    public static final String NOTIFICATION_REGISTRATION = "/api/0.1/notification_registration/";

    private final String baseUrl;
    private final String baseWebUrl;

    public UrlBuilderImpl() {
        this(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL), DEFAULT_WEB_URL);
    }

    public UrlBuilderImpl(String baseUrl, String baseWebUrl) {
        this.baseUrl = trimSlash(baseUrl);
        this.baseWebUrl = trimSlash(baseWebUrl == null ? baseUrl : baseWebUrl);
    }

    private static String trimSlash(String url) {
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getBaseWebUrl() {
        return baseWebUrl;
    }

    @Override
    public URL getUrl(Reference ref, String base, String path, Object... args) {
        String formatted = path == null ? "" : (args == null || args.length == 0 ? path : String.format(Locale.US, path, args));
        String href = ref == null ? null : ref.getHref();
        if (href != null) {
            if (formatted.length() == 0) {
                formatted = href;
            } else {
                int query = href.indexOf('?');
                if (query >= 0 && query + 1 < href.length()) {
                    formatted += (formatted.indexOf('?') < 0 ? "?" : "&") + href.substring(query + 1);
                }
            }
        }
        String url;
        if (formatted.startsWith("http://") || formatted.startsWith("https://")) {
            url = formatted;
        } else {
            url = base + (formatted.startsWith("/") || formatted.length() == 0 ? "" : "/") + formatted;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid url " + url, e);
        }
    }

    /**
     * base + the ref's href.
     */
    protected URL getRefUrl(Reference ref) {
        return getUrl(ref, getBaseUrl(), "");
    }

    @Override
    public URL buildOAuth2AccessTokenUrl() {
        return getUrl(null, getBaseUrl(), OAUTH2_ACCESS_TOKEN);
    }

    @Override
    public URL buildInternalTokenCredentialUrl() {
        return getUrl(null, getBaseUrl(), INTERNAL_TOKEN_CREDENTIAL);
    }

    /**
     * A ref with an id goes to /v7.1/user/{id}/; the current user's ref has only an href.
     */
    @Override
    public URL buildGetUserUrl(Reference ref) {
        return ref.getId() != null ? getUrl(null, getBaseUrl(), USER_ID, ref.getId()) : getRefUrl(ref);
    }

    @Override
    public URL buildGetUserPageUrl(EntityListRef ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildCreateUserUrl() {
        return getUrl(null, getBaseUrl(), USER);
    }

    @Override
    public URL buildSaveUserUrl(Reference ref) {
        return getUrl(null, getBaseUrl(), USER_ID, ref.getId());
    }

    @Override
    public URL buildResetPasswordUrl() {
        return getUrl(null, getBaseUrl(), USER_PASSWORD_RESET);
    }

    @Override
    public URL buildGetUserProfilePhotoUrl(Reference ref) {
        return getUrl(null, getBaseUrl(), USER_PROFILE_PHOTO, ref.getId());
    }

    @Override
    public URL buildCreateRestDayUrl() {
        return getUrl(null, getBaseUrl(), REST_DAY);
    }

    @Override
    public URL buildGetRestDayUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildUpdateRestDayUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildGetPlaceUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildGetPlaceListUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildCreateUserDeactivationUrl() {
        return getUrl(null, getBaseUrl(), USER_DEACTIVATION);
    }

    @Override
    public URL buildCreateAllDayActivityTimeSeriesUrl() {
        return getUrl(null, getBaseUrl(), ALL_DAY_ACTIVITY_TIME_SERIES);
    }

    @Override
    public URL buildCreateChallengeParticipantUrl() {
        return getUrl(null, getBaseWebUrl(), CHALLENGE_PARTICIPANT);
    }

    @Override
    public URL buildGetChallengeParticipantUrl(Reference ref) {
        return getUrl(ref, getBaseWebUrl(), "");
    }

    @Override
    public URL buildDeleteChallengeParticipantUrl(Reference ref) {
        return getUrl(ref, getBaseWebUrl(), "");
    }

    @Override
    public URL buildCreateNotificationRegistrationUrl() {
        return getUrl(null, getBaseUrl(), NOTIFICATION_REGISTRATION);
    }

    @Override
    public URL buildGetNotificationRegistrationUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildDeleteNotificationRegistrationUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildPatchNotificationRegistrationUrl(Reference ref) {
        return getRefUrl(ref);
    }

    /**
     * The page ref's href is the list's query.
     */
    @Override
    public URL buildGetNotificationRegistrationPageUrl(Reference ref) {
        return getUrl(ref, getBaseUrl(), NOTIFICATION_REGISTRATION);
    }

    @Override
    public URL buildGetNotificationSubscriptionUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildPatchNotificationSubscriptionUrl(Reference ref) {
        return getRefUrl(ref);
    }

    @Override
    public URL buildGetNotificationSubscriptionPageUrl(Reference ref) {
        return getRefUrl(ref);
    }
}
