/*
 * Defines the Wire protobuf message carrying twelve workout figures: duration, distance, pace,
 * calories, heart rate, intensity, willpower, a metric flag, an activity string, goal distance,
 * goal duration and an activity id. It is nested inside RemoteMessage as tag 3. Values enter
 * through the twelve-argument constructor or through the Builder, whose setters store each value
 * unchecked and return the builder for chaining. build() routes through the private constructor,
 * which forwards the builder fields positionally and then calls setBuilder. equals compares all
 * twelve fields, and hashCode folds them in tag order and caches the result in the inherited
 * field.
 */
package com.ua.telrovik.wear.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class Stats extends Message {

    /**
     * DEFAULT_ACTIVITY is listed first although activity is tag 9. None of these defaults is
     * substituted by the constructor, so absent values stay null.
     */
    public static final String DEFAULT_ACTIVITY = "";
    public static final Integer DEFAULT_DURATION = 0;
    public static final Float DEFAULT_DISTANCE = 0.0F;
    public static final Float DEFAULT_PACE = 0.0F;
    public static final Integer DEFAULT_CALORIES = 0;
    public static final Integer DEFAULT_HEARTRATE = 0;
    public static final Float DEFAULT_INTENSITY = 0.0F;
    public static final Float DEFAULT_WILLPOWER = 0.0F;
    public static final Boolean DEFAULT_ISMETRIC = false;
    public static final Float DEFAULT_GOALDISTANCE = 0.0F;
    public static final Integer DEFAULT_GOALDURATION = 0;
    public static final Integer DEFAULT_ACTIVITYID = 0;

    /**
     * Tags run 1 to 12 in declaration order, and the constructor parameters, builder fields,
     * equals and hashCode all follow that same order.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer duration;

    @ProtoField(tag = 2, type = FLOAT)
    public final Float distance;

    @ProtoField(tag = 3, type = FLOAT)
    public final Float pace;

    @ProtoField(tag = 4, type = INT32)
    public final Integer calories;

    @ProtoField(tag = 5, type = INT32)
    public final Integer heartRate;

    @ProtoField(tag = 6, type = FLOAT)
    public final Float intensity;

    @ProtoField(tag = 7, type = FLOAT)
    public final Float willpower;

    /**
     * Nothing in this class converts distance, pace or goalDistance based on this flag. The values
     * are stored exactly as set.
     */
    @ProtoField(tag = 8, type = BOOL)
    public final Boolean isMetric;

    @ProtoField(tag = 9, type = STRING)
    public final String activity;

    @ProtoField(tag = 10, type = FLOAT)
    public final Float goalDistance;

    @ProtoField(tag = 11, type = INT32)
    public final Integer goalDuration;

    @ProtoField(tag = 12, type = INT32)
    public final Integer activityId;

    /**
     * The arguments are positional, and several neighbouring parameters share a type (distance and
     * pace are both Float; calories and heartRate are both Integer). Swapping two of them still
     * compiles and silently misassigns the values.
     */
    public Stats(Integer duration, Float distance, Float pace, Integer calories, Integer heartRate, Float intensity,
                 Float willpower, Boolean isMetric, String activity, Float goalDistance, Integer goalDuration, Integer activityId) {
        this.duration = duration;
        this.distance = distance;
        this.pace = pace;
        this.calories = calories;
        this.heartRate = heartRate;
        this.intensity = intensity;
        this.willpower = willpower;
        this.isMetric = isMetric;
        this.activity = activity;
        this.goalDistance = goalDistance;
        this.goalDuration = goalDuration;
        this.activityId = activityId;
    }

    private Stats(Builder builder) {
        // The argument order must match the public constructor's parameter list exactly, for the
        // same-type reason noted there.
        this(builder.duration, builder.distance, builder.pace, builder.calories, builder.heartRate, builder.intensity,
                builder.willpower, builder.isMetric, builder.activity, builder.goalDistance, builder.goalDuration, builder.activityId);
        // setBuilder runs only on the builder path; the public constructor never calls it.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Stats)) return false;
        Stats other = (Stats) o;
        // Every one of the twelve fields must match, and the comparison stops at the first
        // difference.
        return equals(duration, other.duration)
                && equals(distance, other.distance)
                && equals(pace, other.pace)
                && equals(calories, other.calories)
                && equals(heartRate, other.heartRate)
                && equals(intensity, other.intensity)
                && equals(willpower, other.willpower)
                && equals(isMetric, other.isMetric)
                && equals(activity, other.activity)
                && equals(goalDistance, other.goalDistance)
                && equals(goalDuration, other.goalDuration)
                && equals(activityId, other.activityId);
    }

    @Override
    public int hashCode() {
        // Example: duration=60 and distance=null give 60, then 60*37+0=2220, and each later field
        // multiplies by 37 again. The int arithmetic wraps on overflow. A final result of 0 is not
        // cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = duration != null ? duration.hashCode() : 0;
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (pace != null ? pace.hashCode() : 0);
            result = result * 37 + (calories != null ? calories.hashCode() : 0);
            result = result * 37 + (heartRate != null ? heartRate.hashCode() : 0);
            result = result * 37 + (intensity != null ? intensity.hashCode() : 0);
            result = result * 37 + (willpower != null ? willpower.hashCode() : 0);
            // Boolean.hashCode is 1231 for true and 1237 for false, so a null isMetric (0) hashes
            // differently from both.
            result = result * 37 + (isMetric != null ? isMetric.hashCode() : 0);
            result = result * 37 + (activity != null ? activity.hashCode() : 0);
            result = result * 37 + (goalDistance != null ? goalDistance.hashCode() : 0);
            result = result * 37 + (goalDuration != null ? goalDuration.hashCode() : 0);
            result = result * 37 + (activityId != null ? activityId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Stats> {

        public Integer duration;
        public Float distance;
        public Float pace;
        public Integer calories;
        public Integer heartRate;
        public Float intensity;
        public Float willpower;
        public Boolean isMetric;
        public String activity;
        public Float goalDistance;
        public Integer goalDuration;
        public Integer activityId;

        public Builder() {
        }

        /**
         * All twelve fields are copied by reference. This is enough because the values are
         * immutable boxed numbers, a Boolean and a String.
         */
        public Builder(Stats message) {
            super(message);
            if (message == null) return;
            this.duration = message.duration;
            this.distance = message.distance;
            this.pace = message.pace;
            this.calories = message.calories;
            this.heartRate = message.heartRate;
            this.intensity = message.intensity;
            this.willpower = message.willpower;
            this.isMetric = message.isMetric;
            this.activity = message.activity;
            this.goalDistance = message.goalDistance;
            this.goalDuration = message.goalDuration;
            this.activityId = message.activityId;
        }

        /**
         * No setter validates its input; negative, null or out-of-range numbers pass straight into
         * the built message.
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder distance(Float distance) {
            this.distance = distance;
            return this;
        }

        public Builder pace(Float pace) {
            this.pace = pace;
            return this;
        }

        public Builder calories(Integer calories) {
            this.calories = calories;
            return this;
        }

        public Builder heartRate(Integer heartRate) {
            this.heartRate = heartRate;
            return this;
        }

        public Builder intensity(Float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder willpower(Float willpower) {
            this.willpower = willpower;
            return this;
        }

        public Builder isMetric(Boolean isMetric) {
            this.isMetric = isMetric;
            return this;
        }

        public Builder activity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder goalDistance(Float goalDistance) {
            this.goalDistance = goalDistance;
            return this;
        }

        public Builder goalDuration(Integer goalDuration) {
            this.goalDuration = goalDuration;
            return this;
        }

        public Builder activityId(Integer activityId) {
            this.activityId = activityId;
            return this;
        }

        @Override
        public Stats build() {
            // Each call creates a new Stats from the builder's current values, so one builder can
            // be changed and built again.
            return new Stats(this);
        }
    }
}
