package com.ua.zenvenix.group;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Groups at /v7.1/group/.
 */
public class GroupService extends HrefResourceService<Group> {

    static final String PATH = "/v7.1/group/";

    public GroupService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Group>(GsonFactory.newInstance(), Group.class),
                new TypedGsonWriter<Group>(GsonFactory.newInstance()),
                new TypedGsonParser<GroupList>(GsonFactory.newInstance(), GroupList.class), PATH);
    }
}
