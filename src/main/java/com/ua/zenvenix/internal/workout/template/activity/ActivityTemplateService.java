package com.ua.zenvenix.internal.workout.template.activity;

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
public class ActivityTemplateService extends AbstractResourceService<ActivityTemplate> {

    public ActivityTemplateService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilderInternal urlBuilder,
                                  JsonParser<ActivityTemplate> parser, JsonWriter<ActivityTemplate> writer,
                                  JsonParser<? extends EntityList<ActivityTemplate>> pageParser) {
        super(connFactory, authManager, urlBuilder, parser, writer, pageParser);
    }

    @Override
    protected URL getCreateUrl() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return ((UrlBuilderInternal) urlBuilder).buildGetActivityTemplateUrl(ref);
    }

    @Override
    protected URL getSaveUrl(ActivityTemplate resource) {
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
    protected URL getFetchPageUrl(EntityListRef<ActivityTemplate> ref) {
        throw new UnsupportedOperationException();
    }
}
