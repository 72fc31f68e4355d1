package com.ua.telrovik.analytic;

/**
 * Values of the analytics parameters that name a form field.
 */
public final class AnalyticsKeys {

    private AnalyticsKeys() {
    }

    public enum RegistrationField {
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        BIRTHDATE("birthdate"),
        GENDER("gender");

        private final String value;

        RegistrationField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
