package com.ua.zenvenix.page;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Pages at /v7.1/page/ (read only).
 */
public class PageService extends HrefResourceService<Page> {

    static final String PATH = "/v7.1/page/";

    public PageService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Page>(GsonFactory.newInstance(), Page.class), null,
                new TypedGsonParser<PageList>(GsonFactory.newInstance(), PageList.class), PATH);
    }
}
