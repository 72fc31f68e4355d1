/*
 * Writes one Fingerprint as JSON to an output stream writer through the fingerprint Gson instance.
 */
package com.ua.zenvenix.internal.client;

import com.google.gson.Gson;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class FingerprintJsonWriter extends AbstractGsonWriter<Fingerprint> {


    public FingerprintJsonWriter() {
        super(GsonFactory.newFingerprintInstance());
    }

    @Override
    protected void write(Fingerprint fingerprint, Gson gson, OutputStreamWriter writer) {
        // Without a type argument, Gson serializes by the object's runtime class.
        gson.toJson(fingerprint, writer);
    }

}
