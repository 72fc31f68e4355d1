package com.ua.telrovik.dashboard.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A deep link read apart: scheme://type/id?key=value. The id is the first path segment (null
 * when there is none) and the query parameters are kept by name. A null uri is a NONE link.
 */
public class DeepLink {

    private final DeepLinkType type;
    private final String id;
    private final Map<String, String> params = new HashMap<String, String>();

    public DeepLink(Uri uri) {
        if (uri == null) {
            type = DeepLinkType.NONE;
            id = null;
            return;
        }
        type = DeepLinkType.fromHost(uri.getHost());
        List<String> segments = uri.getPathSegments();
        id = segments.isEmpty() ? null : segments.get(0);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public DeepLinkType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /**
     * The link's value is its id: the campaign of a CAMPAIGN link, the user of a PROFILE link.
     */
    public String getValue() {
        return id;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
