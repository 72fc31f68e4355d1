package com.ua.zenvenix.restday;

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

/**
 * The type RestDay service.
 *
 */
public class RestDayService extends AbstractResourceService<RestDay> {

    /**
     * Instantiates a new pageable rest day service.
     *
     * @param connFactory the conn factory
     * @param authManager the auth manager
     * @param urlBuilder  the url builder
     * @param jsonParser  the json parser
     * @param jsonWriter  the json writer
     * @param jsonPageParser the json page parser
     */
    public RestDayService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                          JsonParser<RestDay> jsonParser, JsonWriter<RestDay> jsonWriter,
                          JsonParser<? extends EntityList<RestDay>> jsonPageParser) {

        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, jsonPageParser);
    }

    @Override
    protected URL getCreateUrl(){
        // Creation needs no ref, since the entity has no self link yet.
        return urlBuilder.buildCreateRestDayUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return urlBuilder.buildGetRestDayUrl(ref);
    }

    @Override
    protected URL getSaveUrl(RestDay resource){
        // Built from the entity's self ref. For a RestDayImpl with no self link, getRef returns
        // null.
        return urlBuilder.buildUpdateRestDayUrl(resource.getRef());
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        return urlBuilder.buildUpdateRestDayUrl(ref);
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        // Patch is rejected outright, so changes must be sent as a full update.
        throw new UnsupportedOperationException("Patch method is not supported");
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<RestDay> pageRef) {
        return urlBuilder.buildGetRestDayUrl(pageRef);
    }
}
