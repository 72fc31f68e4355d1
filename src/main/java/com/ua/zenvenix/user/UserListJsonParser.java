package com.ua.zenvenix.user;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;

/**
 * Reads a page of users: the page's links and count, and each entry under _embedded.users in the
 * user's wire form.
 */
public class UserListJsonParser extends AbstractGsonParser<UserList> {

    public UserListJsonParser(Gson gson) {
        super(gson);
    }

    @Override
    protected UserList read(Gson gson, JsonReader reader) throws UaException {
        JsonObject json = gson.fromJson(reader, JsonObject.class);
        if (json == null) {
            return null;
        }
        JsonObject embedded = json.has("_embedded") ? json.getAsJsonObject("_embedded") : null;
        json.remove("_embedded");
        UserList list = gson.fromJson(json, UserList.class);
        if (embedded != null && embedded.has("users")) {
            JsonArray users = embedded.getAsJsonArray("users");
            for (JsonElement user : users) {
                list.add(gson.fromJson(user, UserTO.class).toUser());
            }
        }
        return list;
    }
}
