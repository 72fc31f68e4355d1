package com.ua.telrovik.social.loaders;

/**
 * The network whose account is linked to the user's account.
 */
public enum SocialSyncType {
    FACEBOOK, TWITTER
}
