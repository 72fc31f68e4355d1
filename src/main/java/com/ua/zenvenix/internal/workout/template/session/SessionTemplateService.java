package com.ua.zenvenix.internal.workout.template.session;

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

/**
 * Templates are read only.
 */
public class SessionTemplateService extends AbstractResourceService<SessionTemplate> {

    public SessionTemplateService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilderInternal urlBuilder,
                                  JsonParser<SessionTemplate> parser, JsonWriter<SessionTemplate> writer,
                                  JsonParser<? extends EntityList<SessionTemplate>> pageParser) {
        super(connFactory, authManager, urlBuilder, parser, writer, pageParser);
    }

    @Override
    protected URL getCreateUrl() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return ((UrlBuilderInternal) urlBuilder).buildGetSessionTemplateUrl(ref);
    }

    @Override
    protected URL getSaveUrl(SessionTemplate resource) {
        throw new UnsupportedOperationException();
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
    protected URL getFetchPageUrl(EntityListRef<SessionTemplate> ref) {
        throw new UnsupportedOperationException();
    }
}
