/*
 * Supplies URLs for the fingerprint resource to the shared resource-service base. Fetching one
 * fingerprint, creating one and fetching a page are supported, while save, delete and patch throw
 * UnsupportedOperationException. Every URL comes from the internal URL builder.
 */
package com.ua.zenvenix.internal.client;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

public class FingerprintService extends AbstractResourceService<Fingerprint> {

    public FingerprintService(ConnectionFactory cf, AuthenticationManager authManager, UrlBuilderInternal urlBuilder, JsonParser<Fingerprint> jsonParser, JsonWriter<Fingerprint> jsonWriter, JsonParser<? extends EntityList<Fingerprint>> listJsonParser) {
        super(cf, authManager, urlBuilder, jsonParser, jsonWriter, listJsonParser);
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        // Fetch URLs are built from a single-entity reference, such as the ref that
        // FingerprintImpl.getRef builds from its self link.
        return ((UrlBuilderInternal) this.urlBuilder).buildGetFingerprintUrl(ref);
    }

    @Override
    protected URL getSaveUrl(Fingerprint entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getCreateUrl() {
        return ((UrlBuilderInternal) urlBuilder).buildCreateFingerprintUrl();
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }


    @Override
    protected URL getFetchPageUrl(EntityListRef<Fingerprint> listRef) {
        // The list ref, such as one built by FingerprintListRef's builder, is passed on as it is
        // to build the page URL.
        return ((UrlBuilderInternal) urlBuilder).buildGetFingerprintListUrl(listRef);
    }
}
