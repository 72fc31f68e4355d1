/*
 * Flat request body for creating a user from a social network login: account domain, the user's id
 * in that domain, and the social provider, app id and OAuth token. All five values are final and
 * come from the single constructor, which maps them to JSON keys such as domain_user_id.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.uacf.core.app.UacfSocialNetworkProvider;
import io.uacf.core.app.UacfUserAccountDomain;

public class IdmCreateSocialUserRequest
{
    @Expose @SerializedName("uacf_social_provider") private final UacfSocialNetworkProvider uacfSocialProvider;
    @Expose @SerializedName("uacf_social_appid") private final String uacfSocialAppId;
    @Expose @SerializedName("uacf_social_oauthtoken") private final String uacfSocialOauthToken;
    @Expose @SerializedName("domain") private final UacfUserAccountDomain domain;
    @Expose @SerializedName("domain_user_id") private final String domainUserId;

    /**
     * Parameter order differs from field order, and userId fills domainUserId while
     * socialAccessToken fills uacfSocialOauthToken, so callers must pass arguments by this
     * signature.
     */
    public IdmCreateSocialUserRequest(final UacfUserAccountDomain domain,
                                      final UacfSocialNetworkProvider provider,
                                      final String userId,
                                      final String socialAppId,
                                      final String socialAccessToken)
    {
        this.domain = domain;
        this.uacfSocialProvider = provider;
        this.domainUserId = userId;
        this.uacfSocialOauthToken = socialAccessToken;
        this.uacfSocialAppId = socialAppId;
    }
}
