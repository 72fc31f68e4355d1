/*
 * Turns a JSON stream into a UserTosAcceptance by having Gson build the concrete
 * UserTosAcceptanceImpl. It uses the Gson instance that the factory configures for this type.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.premium.net.GsonFactory;

public class UserTosAcceptanceJsonParser extends AbstractGsonParser<UserTosAcceptance> {

    public UserTosAcceptanceJsonParser() {
        super(GsonFactory.newUserTosAcceptanceInstance());
    }

    @Override
    protected UserTosAcceptance read(Gson gson, JsonReader reader) {
        return gson.fromJson(reader, UserTosAcceptanceImpl.class);
    }

}
