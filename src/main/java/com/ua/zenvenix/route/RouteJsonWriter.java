package com.ua.zenvenix.route;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;

import java.io.OutputStreamWriter;

/**
 * {@link Route} Json Writer
 *
 */
public class RouteJsonWriter extends AbstractGsonWriter<Route> {

    /**
     * Constructor
     *
     * @param gson the gson instance used for serialization
     */
    public RouteJsonWriter(Gson gson) {
        super(gson);
    }

    @Override
    protected void write(Route entity, Gson gson, OutputStreamWriter writer) throws UaException {
        // Converts the entity to RouteTO first, so the JSON follows RouteTO's layout rather than
        // the entity's own fields.
        RouteTO to = RouteTO.toTransferObject(entity);
        gson.toJson(to, writer);

    }

}
