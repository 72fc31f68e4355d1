package com.ua.zenvenix.route;

import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

/**
 * The JSON of a route: its links.
 */
public class RouteTO extends ApiTransferObject {

    public static RouteTO toTransferObject(Route route) {
        RouteTO to = new RouteTO();
        if (route.getRef() != null) {
            to.setLink("self", new Link(route.getRef().getHref(), route.getRef().getId()));
        }
        return to;
    }
}
