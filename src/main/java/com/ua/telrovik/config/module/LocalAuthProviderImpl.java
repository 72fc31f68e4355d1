package com.ua.telrovik.config.module;

import android.content.Context;

import com.ua.zenvenix.internal.UaProviderInternalImpl;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;

/**
 * This subclass of the SDK provider returns a UrlBuilderImpl fixed at construction instead of the
 * one the superclass would supply.
 */
class LocalAuthProviderImpl extends UaProviderInternalImpl {

    final UrlBuilderImpl urlBuilder;

    LocalAuthProviderImpl(String clientId, String clientSecret, Context context, boolean debug, UrlBuilderImpl urlBuilderImpl) {
        super(clientId, clientSecret, context, debug);
        this.urlBuilder = urlBuilderImpl;
    }

    @Override
    public UrlBuilderImpl getUrlBuilder() {
        // This always returns the builder passed to the constructor, so every caller shares that
        // one instance.
        return this.urlBuilder;
    }
}
