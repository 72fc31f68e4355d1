/*
 * Request body that links a social network account, sending the provider, the social app id and an
 * OAuth token under uacf_social_* JSON keys. All three fields are final and set by one of the two
 * constructors.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.uacf.core.app.UacfSocialNetworkProvider;

public class IdmConnectSocialRequest
{
    @Expose @SerializedName("uacf_social_provider") private final UacfSocialNetworkProvider uacfSocialProvider;
    @Expose @SerializedName("uacf_social_appid") private final String uacfSocialAppId;
    @Expose @SerializedName("uacf_social_oauthtoken") private final String uacfSocialOauthToken;

    public IdmConnectSocialRequest(final UacfSocialNetworkProvider provider,
                                   final String uacfSocialAppId,
                                   final String uacfSocialOauthToken)
    {
        this.uacfSocialProvider = provider;
        this.uacfSocialAppId = uacfSocialAppId;
        this.uacfSocialOauthToken = uacfSocialOauthToken;
    }

    public IdmConnectSocialRequest(final UacfSocialNetworkProvider provider,
                                   final String uacfSocialAppId)
    {
        // Delegates with a null token; because Gson skips null fields by default, the
        // uacf_social_oauthtoken key is then left out of the body.
        this(provider, uacfSocialAppId, null);
    }
}
