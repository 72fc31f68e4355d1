package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The services that a user can connect, at /v7.1/remote_connection_type/ (read only).
 */
public class RemoteConnectionTypeService extends HrefResourceService<RemoteConnectionType> {

    public static final String PATH = "/v7.1/remote_connection_type/";

    public RemoteConnectionTypeService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<RemoteConnectionType>(GsonFactory.newInstance(), RemoteConnectionType.class),
                new TypedGsonWriter<RemoteConnectionType>(GsonFactory.newInstance()),
                new TypedGsonParser<RemoteConnectionTypeList>(GsonFactory.newInstance(), RemoteConnectionTypeList.class), PATH);
    }
}
