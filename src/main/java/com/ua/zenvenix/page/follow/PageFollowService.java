package com.ua.zenvenix.page.follow;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Page follows at /v7.1/page_follow/.
 */
public class PageFollowService extends HrefResourceService<PageFollow> {

    public static final String PATH = "/v7.1/page_follow/";

    public PageFollowService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<PageFollow>(GsonFactory.newInstance(), PageFollow.class),
                new TypedGsonWriter<PageFollow>(GsonFactory.newInstance()),
                new TypedGsonParser<PageFollowList>(GsonFactory.newInstance(), PageFollowList.class), PATH);
    }
}
