package com.ua.zenvenix.internal.remoteconnection;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Connections that the app makes itself, with their tokens, at /v7.1/remote_connection_internal/.
 */
public class RemoteConnectionInternalService extends HrefResourceService<RemoteConnectionInternal> {

    public static final String PATH = "/v7.1/remote_connection_internal/";

    public RemoteConnectionInternalService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<RemoteConnectionInternal>(GsonFactory.newInstance(), RemoteConnectionInternal.class),
                new TypedGsonWriter<RemoteConnectionInternal>(GsonFactory.newInstance()),
                new TypedGsonParser<RemoteConnectionInternalList>(GsonFactory.newInstance(), RemoteConnectionInternalList.class), PATH);
    }
}
