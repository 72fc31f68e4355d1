package com.ua.zenvenix.authentication;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.util.TimeSource;

/**
 * Reads a token response: {"access_token","refresh_token","expires_in","user_id"}.
 */
public class OAuth2CredentialsParser extends AbstractGsonParser<OAuth2Credentials> {

    private final TimeSource timeSource;

    public OAuth2CredentialsParser(Gson gson, TimeSource timeSource) {
        super(gson);
        this.timeSource = timeSource;
    }

    @Override
    protected OAuth2Credentials read(Gson gson, JsonReader reader) throws UaException {
        OAuth2CredentialsImpl credentials = gson.fromJson(reader, OAuth2CredentialsImpl.class);
        if (credentials == null || credentials.getAccessToken() == null) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED, "The token response holds no access token.");
        }
        credentials.setExpiresFrom(timeSource.currentTimeMillis());
        return credentials;
    }
}
