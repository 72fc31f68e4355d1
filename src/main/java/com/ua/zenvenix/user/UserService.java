package com.ua.zenvenix.user;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.util.Streams;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Users on the web service: GET /v7.1/user/{id}/ (or /v7.1/user/self/), lists under /v7.1/user/,
 * POST /v7.1/user/ to sign up (signed as the client), PUT /v7.1/user/{id}/ to update, and a
 * password reset request by e-mail.
 */
public class UserService extends AbstractResourceService<User> {

    public UserService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                       JsonParser<User> jsonParser, JsonWriter<User> jsonWriter,
                       JsonParser<? extends EntityList<User>> jsonPageParser) {
        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, jsonPageParser);
    }

    @Override
    protected URL getCreateUrl() {
        return urlBuilder.buildCreateUserUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return urlBuilder.buildGetUserUrl(ref);
    }

    @Override
    protected URL getSaveUrl(User user) {
        return urlBuilder.buildSaveUserUrl(user.getRef());
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        throw new UnsupportedOperationException("Users are deactivated, not deleted.");
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        return urlBuilder.buildSaveUserUrl(ref);
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<User> ref) {
        return urlBuilder.buildGetUserPageUrl(ref);
    }

    @Override
    protected AuthenticationManager.AuthenticationType getCreateAuthenticationType() {
        return AuthenticationManager.AuthenticationType.CLIENT;
    }

    /**
     * Asks the service to send a password reset mail: POST {"email": ...}, signed as the client.
     */
    public void resetPassword(String email) throws UaException {
        try {
            Connection conn = connFactory.getSslConnection(urlBuilder.buildResetPasswordUrl(), true);
            try {
                authManager.signAsClient(conn);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", CONTENT_TYPE_JSON);
                Streams.writeFully("{\"email\":" + JSONObject.quote(email) + "}", conn.getOutputStream());
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NO_CONTENT
                        && code != HttpURLConnection.HTTP_CREATED) {
                    throw new NetworkError(code, conn);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw toUaException(e);
        }
    }
}
