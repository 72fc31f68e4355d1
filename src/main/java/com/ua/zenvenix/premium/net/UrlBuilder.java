package com.ua.zenvenix.premium.net;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

import java.net.URL;

/**
 * Builds the URLs for tos and user tos acceptance requests.
 *
 * @see UrlBuilderImpl
 */
public interface UrlBuilder extends com.ua.zenvenix.internal.net.UrlBuilder {

    public URL buildGetTosUrl(Reference tosRef);

    public URL buildGetTosPagedCollectionUrl(EntityListRef ref);

    public URL buildGetUserTosAcceptanceUrl(Reference ref);

    /**
     * Implementations build this URL from the reference's id rather than its href.
     */
    public URL buildSaveUserTosAcceptanceUrl(Reference ref);
}
