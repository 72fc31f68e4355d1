/*
 * Serializes a RouteBookmark to JSON by converting it to a RouteBookmarkTO transfer object and
 * writing that with the Gson instance given to the constructor and passed into write.
 */
package com.ua.zenvenix.route.bookmark;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.route.RouteBookmark;

import java.io.OutputStreamWriter;

public class RouteBookmarkJsonWriter extends AbstractGsonWriter<RouteBookmark> {

    public RouteBookmarkJsonWriter(Gson gson) {
        super(gson);
    }

    @Override
    protected void write(RouteBookmark entity, Gson gson, OutputStreamWriter writer) throws UaException {
        RouteBookmarkTO to = RouteBookmarkTO.toTransferObject(entity);
        gson.toJson(to, writer);

    }
}
