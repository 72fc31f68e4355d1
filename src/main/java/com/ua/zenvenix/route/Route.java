package com.ua.zenvenix.route;

import com.ua.zenvenix.Resource;

/**
 * A route that the user keeps on the service; RouteJsonWriter writes it.
 */
public interface Route extends Resource {
}
