package com.ua.telrovik.config;

/**
 * The app's credentials for the web service. The service knows the app by its client id, which
 * also goes out as the Api-Key header. The values are the placeholders that the companion app
 * uses for the same service.
 */
public final class ApiCredentials {

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String GOOGLE_CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";

    private ApiCredentials() {
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    public static String getApiKey() {
        return CLIENT_ID;
    }

    public static String getGoogleClientSecret() {
        return GOOGLE_CLIENT_SECRET;
    }
}
