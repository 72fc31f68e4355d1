package com.ua.zenvenix.internal;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A resource service whose URLs are the base URL followed by the refs' hrefs: a new entity is
 * posted to its collection's path, and an entity is read, saved, patched and deleted at its
 * self href.
 */
public class HrefResourceService<T extends Resource> extends AbstractResourceService<T> {

    private final String createPath;

    /**
     * @param createPath the collection path that new entities are posted to, as "/v7.1/workout/"
     */
    public HrefResourceService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                               JsonParser<T> jsonParser, JsonWriter<T> jsonWriter,
                               JsonParser<? extends EntityList<T>> jsonPageParser, String createPath) {
        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, jsonPageParser);
        this.createPath = createPath;
    }

    /**
     * @param href a path with its query, or a full URL
     */
    protected URL toUrl(String href) {
        Precondition.isNotNull(href, "href");
        try {
            return href.startsWith("http") ? new URL(href) : new URL(urlBuilder.getBaseUrl() + href);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(href, e);
        }
    }

    @Override
    protected URL getCreateUrl() {
        return toUrl(createPath);
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return toUrl(ref.getHref());
    }

    @Override
    protected URL getSaveUrl(T resource) {
        return toUrl(resource.getRef().getHref());
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        return toUrl(ref.getHref());
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        return toUrl(ref.getHref());
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<T> ref) {
        return toUrl(ref.getHref());
    }
}
