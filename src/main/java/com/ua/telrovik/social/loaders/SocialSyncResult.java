package com.ua.telrovik.social.loaders;

import com.ua.zenvenix.authentication.OAuth2Credentials;

/**
 * The credentials that linking a social network's account gave, and which network it was.
 */
public class SocialSyncResult {

    private final OAuth2Credentials credentials;
    private final SocialSyncType type;

    public SocialSyncResult(OAuth2Credentials credentials, SocialSyncType type) {
        this.credentials = credentials;
        this.type = type;
    }

    public OAuth2Credentials getCredentials() {
        return credentials;
    }

    public SocialSyncType getType() {
        return type;
    }
}
