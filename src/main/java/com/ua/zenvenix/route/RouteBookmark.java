package com.ua.zenvenix.route;

import com.ua.zenvenix.Resource;

/**
 * A user's bookmark of a route; RouteBookmarkJsonWriter writes it.
 */
public interface RouteBookmark extends Resource {
}
