/*
 * Lists the known feature ids with their wire strings; constants whose string starts with a digit
 * get a leading underscore, since Java identifiers cannot start with one.
 */
package com.ua.zenvenix.internal.feature;

public enum FeatureType{
    ANDROID_GEAR_TRACKER("android_gear_tracker"),
    FEED_VIEW("feed_view"),
    FEED_PUBLISH("feed_publish"),
    _247_CONNECT("247_connect"),
    _247_DASH("247_dash"),
    TERMS_OF_SERVICE("terms_of_service"),
    GOOGLE_FIT("google_fit");

    private String value;

    FeatureType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Matches ignoring case, so "Google_Fit" gives GOOGLE_FIT; null or unknown text gives null.
     */
    public static FeatureType fromString(String text) {
        if(text != null) {
            for(FeatureType feature : FeatureType.values()) {
                if(text.equalsIgnoreCase(feature.value)){
                    return feature;
                }
            }
        }
        return null;
    }
}
