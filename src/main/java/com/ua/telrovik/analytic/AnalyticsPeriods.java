package com.ua.telrovik.analytic;

/**
 * Values of the analytics parameters for periods, sources and sign-in fields.
 */
public final class AnalyticsPeriods {

    private AnalyticsPeriods() {
    }

    public enum Period {
        WEEK("week"),
        MONTH("month"),
        YEAR("year");

        private final String label;

        Period(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum Source {
        HUB("hub");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DashboardAnalyticsSource {
        DASHBOARD
    }

    public enum RegistrationField {
        EMAIL("email"),
        PASSWORD("password");

        private final String value;

        RegistrationField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
