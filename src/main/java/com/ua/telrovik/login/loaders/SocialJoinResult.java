package com.ua.telrovik.login.loaders;

import io.uacf.core.app.UacfSocialNetworkProvider;

/**
 * The result of SocialJoinLoader: whether the account was made and signed in, and with which
 * social network.
 */
public class SocialJoinResult {
    public boolean success;
    public UacfSocialNetworkProvider provider;
}
