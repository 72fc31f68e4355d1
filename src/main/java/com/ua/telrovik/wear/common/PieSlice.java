/*
 * Defines a Wire protobuf message for one slice: a SleepType plus float start and duration values.
 * ActigraphyWheelSlices carries lists of these messages. Instances come from the public
 * constructor or from Builder.build(), which routes through the private constructor and then calls
 * setBuilder. hashCode is cached after its first nonzero computation.
 */
package com.ua.telrovik.wear.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.FLOAT;

public final class PieSlice extends Message {

    /**
     * LIGHT_SLEEP is chosen as the default because it carries wire value 0. As with the other
     * defaults, the constructor never applies it.
     */
    public static final SleepType DEFAULT_SLEEPTYPE = SleepType.LIGHT_SLEEP;
    public static final Float DEFAULT_START = 0.0F;
    public static final Float DEFAULT_DURATION = 0.0F;

    /**
     * getValue returns the explicit number given to each constant (0, 1, 2), not its ordinal.
     * Reordering the constants therefore keeps their encoded values, but editing the numbers
     * changes them.
     */
    public enum SleepType implements ProtoEnum {
        LIGHT_SLEEP(0),
        DEEP_SLEEP(1),
        WAKE_SLEEP(2);

        private final int value;

        private SleepType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    @ProtoField(tag = 1, type = ENUM)
    public final SleepType sleepType;

    @ProtoField(tag = 2, type = FLOAT)
    public final Float start;

    @ProtoField(tag = 3, type = FLOAT)
    public final Float duration;

    public PieSlice(SleepType sleepType, Float start, Float duration) {
        this.sleepType = sleepType;
        this.start = start;
        this.duration = duration;
    }

    private PieSlice(Builder builder) {
        this(builder.sleepType, builder.start, builder.duration);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PieSlice)) return false;
        PieSlice other = (PieSlice) o;
        return equals(sleepType, other.sleepType)
                && equals(start, other.start)
                && equals(duration, other.duration);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: with sleepType null and start=null, result is 0, then 0*37+0=0. If duration
        // also hashes to 0, the cache stays 0 and the hash is recomputed on every call.
        if (result == 0) {
            result = sleepType != null ? sleepType.hashCode() : 0;
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PieSlice> {

        public SleepType sleepType;
        public Float start;
        public Float duration;

        public Builder() {
        }

        public Builder(PieSlice message) {
            super(message);
            // A null message yields a builder with all three fields null.
            if (message == null) return;
            this.sleepType = message.sleepType;
            this.start = message.start;
            this.duration = message.duration;
        }

        public Builder sleepType(SleepType sleepType) {
            this.sleepType = sleepType;
            return this;
        }

        public Builder start(Float start) {
            this.start = start;
            return this;
        }

        public Builder duration(Float duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public PieSlice build() {
            return new PieSlice(this);
        }
    }
}
