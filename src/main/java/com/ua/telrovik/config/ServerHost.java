package com.ua.telrovik.config;

/**
 * The web service hosts that the dev options offer; the SDK's base URL is the chosen host's.
 * Release builds always use PRODUCTION. LOCAL is a service on this machine: its base URL is the
 * system property ua.sdk.base_url (the one the SDK reads when built with no provider), else
 * https://localhost:8443.
 */
public enum ServerHost {

    PRODUCTION("Production", "https://api.fitness-portal.example"),
    LOCAL("Local", null);

    public static final String LOCAL_URL_PROPERTY = com.ua.zenvenix.internal.net.v7.UrlBuilderImpl.BASE_URL_PROPERTY;

    private final String name;
    private final String baseUrl;

    ServerHost(String name, String baseUrl) {
        this.name = name;
        this.baseUrl = baseUrl;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : System.getProperty(LOCAL_URL_PROPERTY, "https://localhost:8443");
    }
}
