package com.ua.zenvenix.authentication;

import android.net.Uri;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.util.Streams;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The OAuth2 token endpoint: password grant for a user's login, refresh_token grant to renew it
 * and client_credentials grant for the client's own token. Each is a form-encoded POST with the
 * client id and secret; the answer is read by the token parser.
 */
public class AuthenticationService {

    private final ConnectionFactory connFactory;
    private final UrlBuilder urlBuilder;
    private final JsonParser<OAuth2Credentials> parser;
    private final String clientId;
    private final String clientSecret;

    public AuthenticationService(ConnectionFactory connFactory, UrlBuilder urlBuilder, JsonParser<OAuth2Credentials> parser,
                                 String clientId, String clientSecret) {
        this.connFactory = connFactory;
        this.urlBuilder = urlBuilder;
        this.parser = parser;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public OAuth2Credentials authenticateUser(CharSequence username, CharSequence password) throws UaException {
        return requestToken(new Uri.Builder()
                .appendQueryParameter("grant_type", "password")
                .appendQueryParameter("username", String.valueOf(username))
                .appendQueryParameter("password", String.valueOf(password)));
    }

    public OAuth2Credentials refreshToken(String refreshToken) throws UaException {
        return requestToken(new Uri.Builder()
                .appendQueryParameter("grant_type", "refresh_token")
                .appendQueryParameter("refresh_token", refreshToken));
    }

    public OAuth2Credentials authenticateClient() throws UaException {
        return requestToken(new Uri.Builder().appendQueryParameter("grant_type", "client_credentials"));
    }

    private OAuth2Credentials requestToken(Uri.Builder form) throws UaException {
        String body = form.appendQueryParameter("client_id", clientId)
                .appendQueryParameter("client_secret", clientSecret)
                .build().getEncodedQuery();
        try {
            Connection conn = connFactory.getSslConnection(urlBuilder.buildOAuth2AccessTokenUrl(), true);
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                Streams.writeFully(body, conn.getOutputStream());
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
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
