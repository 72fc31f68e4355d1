package com.ua.zenvenix.user;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;

/**
 * Reads one user from its wire form.
 */
public class UserJsonParser extends AbstractGsonParser<User> {

    public UserJsonParser(Gson gson) {
        super(gson);
    }

    @Override
    protected User read(Gson gson, JsonReader reader) throws UaException {
        UserTO to = gson.fromJson(reader, UserTO.class);
        return to == null ? null : to.toUser();
    }
}
