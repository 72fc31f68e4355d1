package com.ua.zenvenix.internal.net;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

import java.net.URL;

/**
 * Builds the web service's URLs from the base URL that the SDK was given. A reference's href is
 * a path with an optional query, resolved against the base; getUrl is the one rule that every
 * build method follows, and services of other resources call it directly.
 */
public interface UrlBuilder {

    String getBaseUrl();

    String getBaseWebUrl();

    /**
     * base + the path (formatted with args when there are any); with a reference, the path is
     * the ref's href when the path is empty, else the path keeps the href's query.
     */
    URL getUrl(Reference ref, String base, String path, Object... args);

    URL buildOAuth2AccessTokenUrl();

    URL buildInternalTokenCredentialUrl();

    URL buildGetUserUrl(Reference ref);

    URL buildGetUserPageUrl(EntityListRef ref);

    URL buildCreateUserUrl();

    URL buildSaveUserUrl(Reference ref);

    URL buildResetPasswordUrl();

    URL buildGetUserProfilePhotoUrl(Reference ref);

    URL buildCreateRestDayUrl();

    URL buildGetRestDayUrl(Reference ref);

    URL buildUpdateRestDayUrl(Reference ref);

    URL buildGetPlaceUrl(Reference ref);

    URL buildGetPlaceListUrl(Reference ref);

    URL buildCreateUserDeactivationUrl();

    URL buildCreateAllDayActivityTimeSeriesUrl();

    URL buildCreateChallengeParticipantUrl();

    URL buildGetChallengeParticipantUrl(Reference ref);

    URL buildDeleteChallengeParticipantUrl(Reference ref);

    URL buildCreateNotificationRegistrationUrl();

    URL buildGetNotificationRegistrationUrl(Reference ref);

    URL buildDeleteNotificationRegistrationUrl(Reference ref);

    URL buildPatchNotificationRegistrationUrl(Reference ref);

    URL buildGetNotificationRegistrationPageUrl(Reference ref);

    URL buildGetNotificationSubscriptionUrl(Reference ref);

    URL buildPatchNotificationSubscriptionUrl(Reference ref);

    URL buildGetNotificationSubscriptionPageUrl(Reference ref);
}
