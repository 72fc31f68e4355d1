package com.ua.zenvenix.authentication;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * POSTs a token exchange and reads the credentials that come back. A login is signed as the
 * client, a link to the signed-in user as that user.
 */
public class InternalTokenCredentialService {

    private ConnectionFactory connFactory;
    private UrlBuilder urlBuilder;
    private AuthenticationManager authManager;
    private JsonParser<OAuth2Credentials> parser;
    private JsonWriter<InternalTokenCredential> writer;

    public void init(ConnectionFactory connFactory, UrlBuilder urlBuilder, AuthenticationManager authManager,
                     JsonParser<OAuth2Credentials> parser, JsonWriter<InternalTokenCredential> writer) {
        this.connFactory = connFactory;
        this.urlBuilder = urlBuilder;
        this.authManager = authManager;
        this.parser = parser;
        this.writer = writer;
    }

    public OAuth2Credentials exchange(InternalTokenCredential credential) throws UaException {
        try {
            Connection conn = connFactory.getSslConnection(urlBuilder.buildInternalTokenCredentialUrl(), true);
            try {
                if (credential.isForLogin()) {
                    authManager.signAsClient(conn);
                } else {
                    authManager.signAsUser(conn);
                }
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                writer.write(credential, conn.getOutputStream());
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED) {
                    throw new NetworkError(code, conn);
                }
                return conn.parse(parser);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw AbstractResourceService.toUaException(e);
        }
    }
}
