package com.ua.zenvenix.group.user;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Group memberships at /v7.1/group_user/.
 */
public class GroupUserService extends HrefResourceService<GroupUser> {

    static final String PATH = "/v7.1/group_user/";

    public GroupUserService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<GroupUser>(GsonFactory.newInstance(), GroupUser.class),
                new TypedGsonWriter<GroupUser>(GsonFactory.newInstance()),
                new TypedGsonParser<GroupUserList>(GsonFactory.newInstance(), GroupUserList.class), PATH);
    }
}
