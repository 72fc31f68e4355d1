/*
 * Builds absolute URLs for terms-of-service and user-acceptance endpoints on top of the v7
 * builder's base URL. The three fetch methods reuse the href carried by the given reference, while
 * the save method builds its path from a template and the reference id.
 */
package com.ua.zenvenix.premium.net;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

import java.net.URL;

/**
 * An instance of com.ua.zenvenix.internal.net.UrlBuilder for
 * request tos and user tos acceptance.
 */
public class UrlBuilderImpl extends com.ua.zenvenix.internal.net.v7.UrlBuilderImpl implements UrlBuilder {

    public static final String TOS = "/api/0.1/tos/";
    public static final String USER_TOS_ACCEPTANCE = "/api/0.1/user_tos_acceptance/";
    public static final String USER_TOS_ACCEPTANCE_SAVE = "/api/0.1/user_tos_acceptance/%s/";

    public UrlBuilderImpl() {
        super();
    }

    /**
     * @param baseUrl base url
     * @param version version
     */
    public UrlBuilderImpl(String baseUrl, String version) {
        super(baseUrl, version);
    }

    @Override
    public URL buildGetTosUrl(Reference tosRef) {
        // The href is taken as the full path below the base URL, so this works for whatever
        // endpoint the reference points at.
        return getUrl(null, getBaseUrl(), tosRef.getHref());
    }

    @Override
    public URL buildGetTosPagedCollectionUrl(EntityListRef ref) {
        return getUrl(null, getBaseUrl(), ref.getHref());
    }

    @Override
    public URL buildGetUserTosAcceptanceUrl(Reference tosRef) {
        return getUrl(null, getBaseUrl(), tosRef.getHref());
    }

    @Override
    public URL buildSaveUserTosAcceptanceUrl(Reference tosRef) {
        // Unlike the fetch methods, this ignores the href and passes the template together with
        // getId, so the reference only needs an id.
        return getUrl(null, getBaseUrl(), USER_TOS_ACCEPTANCE_SAVE, tosRef.getId());
    }
}
