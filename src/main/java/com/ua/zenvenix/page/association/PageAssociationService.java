package com.ua.zenvenix.page.association;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Page associations at /v7.1/page_association/ (read only).
 */
public class PageAssociationService extends HrefResourceService<PageAssociation> {

    public PageAssociationService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<PageAssociation>(GsonFactory.newInstance(), PageAssociation.class), null,
                new TypedGsonParser<PageAssociationList>(GsonFactory.newInstance(), PageAssociationList.class),
                "/v7.1/page_association/");
    }
}
