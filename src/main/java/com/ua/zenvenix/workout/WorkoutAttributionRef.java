package com.ua.zenvenix.workout;

/**
 * Names who or what a workout is attributed to (a band, a heart rate strap, ...).
 */
public class WorkoutAttributionRef {

    private static final String PATH = "/v7.1/workout_attribution/%s/";

    private final String id;
    private final String href;

    public WorkoutAttributionRef(String id, String href) {
        this.id = id;
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String attribution;

        public Builder setWorkoutAttribution(String attribution) {
            this.attribution = attribution;
            return this;
        }

        public WorkoutAttributionRef build() {
            return new WorkoutAttributionRef(attribution, String.format(PATH, attribution));
        }
    }
}
