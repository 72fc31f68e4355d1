package com.ua.zenvenix.route.bookmark;

import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.route.RouteBookmark;

/**
 * The JSON of a route bookmark: its links.
 */
public class RouteBookmarkTO extends ApiTransferObject {

    public static RouteBookmarkTO toTransferObject(RouteBookmark bookmark) {
        RouteBookmarkTO to = new RouteBookmarkTO();
        if (bookmark.getRef() != null) {
            to.setLink("self", new Link(bookmark.getRef().getHref(), bookmark.getRef().getId()));
        }
        return to;
    }
}
