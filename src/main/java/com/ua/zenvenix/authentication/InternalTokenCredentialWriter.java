/*
 * Writes an InternalTokenCredential as JSON. It first converts the credential to an
 * InternalTokenCredentialTO, then serializes that transfer object with the Gson instance the
 * caller supplies.
 */
package com.ua.zenvenix.authentication;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;

import java.io.OutputStreamWriter;

public class InternalTokenCredentialWriter extends AbstractGsonWriter<InternalTokenCredential> {

    public InternalTokenCredentialWriter(Gson gson) {
        super(gson);
    }

    @Override
    protected void write(InternalTokenCredential entity, Gson gson, OutputStreamWriter out) throws UaException {

        InternalTokenCredentialTO transfer = InternalTokenCredentialTO.toTransferObject(entity);

        gson.toJson(transfer, out);
    }

}
