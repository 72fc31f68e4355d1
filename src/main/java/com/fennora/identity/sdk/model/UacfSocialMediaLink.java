package com.fennora.identity.sdk.model;

import io.uacf.core.app.UacfSocialNetworkProvider;

/**
 * A social network account linked to a user, for one app id of that network.
 */
public class UacfSocialMediaLink {
    private UacfSocialNetworkProvider provider;
    private String appId;

    public UacfSocialMediaLink(UacfSocialNetworkProvider provider, String appId) {
        this.provider = provider;
        this.appId = appId;
    }

    public UacfSocialNetworkProvider getProvider() {
        return provider;
    }

    public String getAppId() {
        return appId;
    }
}
