package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Group invitations at /v7.1/group_invite/; a batch is patched onto the collection.
 */
public class GroupInviteService extends HrefResourceService<GroupInvite> {

    static final String PATH = "/v7.1/group_invite/";

    public GroupInviteService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<GroupInvite>(GsonFactory.newInstance(), GroupInvite.class),
                new TypedGsonWriter<GroupInvite>(GsonFactory.newInstance()),
                new TypedGsonParser<GroupInviteList>(GsonFactory.newInstance(), GroupInviteList.class), PATH);
    }
}
