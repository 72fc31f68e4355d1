/*
 * Serializes a user link through the Gson instance from GsonFactory.newUserLinkInstance, passing
 * UserLink as the type so Gson picks its handling by the interface rather than the runtime class.
 */
package com.ua.zenvenix.internal.userlink;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class UserLinkJsonWriter extends AbstractGsonWriter<UserLink> {
    
    public UserLinkJsonWriter() {
        super(GsonFactory.newUserLinkInstance());
    }
    
    @Override
    protected void write(UserLink entity, Gson gson, OutputStreamWriter writer) throws UaException {
        gson.toJson(entity, UserLink.class, writer);
    }
}
