package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The current user's connections to other services at /v7.1/remote_connection/.
 */
public class RemoteConnectionService extends HrefResourceService<RemoteConnection> {

    public static final String PATH = "/v7.1/remote_connection/";

    public RemoteConnectionService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<RemoteConnection>(GsonFactory.newInstance(), RemoteConnection.class),
                new TypedGsonWriter<RemoteConnection>(GsonFactory.newInstance()),
                new TypedGsonParser<RemoteConnectionList>(GsonFactory.newInstance(), RemoteConnectionList.class), PATH);
    }
}
