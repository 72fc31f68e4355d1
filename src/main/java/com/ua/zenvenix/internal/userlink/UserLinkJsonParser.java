/*
 * Parses a user-link response with the Gson instance from GsonFactory.newUserLinkInstance, asking
 * it for a UserLink and turning any JsonParseException into a UaException, so callers see only
 * that exception type.
 */
package com.ua.zenvenix.internal.userlink;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class UserLinkJsonParser extends AbstractGsonParser<UserLink> {
    
    public UserLinkJsonParser() {
        super(GsonFactory.newUserLinkInstance());
    }

    @Override
    protected UserLink read(Gson gson, JsonReader reader) throws UaException {
        try {
            return gson.fromJson(reader, UserLink.class);
        } catch (JsonParseException e) {
            throw new UaException(e);
        }
    }
}
