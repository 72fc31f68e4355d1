package com.ua.zenvenix.friendship;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Friendships at /v7.1/friendship/: a request is created pending, approved by a patch to
 * active, denied or ended by a delete.
 */
public class FriendshipService extends HrefResourceService<Friendship> {

    static final String PATH = "/v7.1/friendship/";

    public FriendshipService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Friendship>(GsonFactory.newInstance(), Friendship.class),
                new TypedGsonWriter<Friendship>(GsonFactory.newInstance()),
                new TypedGsonParser<FriendshipList>(GsonFactory.newInstance(), FriendshipList.class), PATH);
    }
}
