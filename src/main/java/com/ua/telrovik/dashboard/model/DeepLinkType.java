package com.ua.telrovik.dashboard.model;

/**
 * What a deep link opens, named by its host: scheme://host/id?params. NONE is a missing link or
 * a host that the app does not know.
 */
public enum DeepLinkType {
    PROFILE("profile"),
    FRIENDS("friends"),
    CAMPAIGN("campaign"),
    CONNECT("connect"),
    ACTIVITY_STORY("activity_story"),
    DELETE("delete"),
    CHALLENGE("challenge"),
    PAGE("page"),
    NONE(null);

    private final String host;

    DeepLinkType(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public static DeepLinkType fromHost(String host) {
        if (host != null) {
            for (DeepLinkType type : values()) {
                if (host.equalsIgnoreCase(type.host)) {
                    return type;
                }
            }
        }
        return NONE;
    }
}
