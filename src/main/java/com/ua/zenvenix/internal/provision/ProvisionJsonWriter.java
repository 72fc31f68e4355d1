/*
 * Serializes a provision with the provision Gson instance. Passing Provision.class makes Gson pick
 * the serializer for the interface type rather than for the runtime ProvisionImpl class.
 */
package com.ua.zenvenix.internal.provision;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class ProvisionJsonWriter extends AbstractGsonWriter<Provision> {

    public ProvisionJsonWriter(){
        super(GsonFactory.newProvisionInstance());
    }

    @Override
    protected void write(Provision entity, Gson gson, OutputStreamWriter out) throws UaException {
        gson.toJson(entity, Provision.class, out);
    }

}
