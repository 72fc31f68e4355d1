/*
 * Supplies the endpoint URLs the shared resource service uses to call the server for user
 * deactivations. Only create has a URL, built by the UrlBuilder; every other operation's URL
 * getter returns null. The constructor just passes the connection, authentication, URL and JSON
 * parts on to the base class.
 */
package com.ua.zenvenix.user.deactivation;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

public class UserDeactivationService extends AbstractResourceService<UserDeactivation> {

    public UserDeactivationService(ConnectionFactory connFactory,
                              AuthenticationManager authManager,
                              UrlBuilder urlBuilder,
                              JsonParser<UserDeactivation> jsonParser,
                              JsonWriter<UserDeactivation> jsonWriter,
                              JsonParser<? extends EntityList<UserDeactivation>> jsonPageParser)
    {
        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, jsonPageParser);
    }

    @Override
    protected URL getSaveUrl(UserDeactivation resource) {
        // There is no update endpoint for this resource, so no URL is given.
        return null;
    }

    @Override
    protected URL getCreateUrl() {
        // The single operation backed here: the new deactivation is sent to this URL and written
        // with the JSON writer.
        return urlBuilder.buildCreateUserDeactivationUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        // Fetching a single deactivation by reference is not offered.
        return null;
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<UserDeactivation> eventListRef) {
        // Paged listing is not offered either, even though a page parser is passed to the base
        // class.
        return null;
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        // Deletion has no URL.
        return null;
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        // Patching has no URL.
        return null;
    }

}
