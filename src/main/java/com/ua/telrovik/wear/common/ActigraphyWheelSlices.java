/*
 * Defines an immutable Wire protobuf message that holds three integer totals (steps, distance,
 * calories) and two repeated lists of PieSlice messages, one for sleep and one for steps. Callers
 * either pass all five values to the public constructor or fill the nested Builder and call
 * build(). build() hands the builder to the private constructor, which delegates to the public one
 * and then registers the builder with the base class. equals compares all five fields. hashCode is
 * computed once and cached in the inherited hashCode field.
 */
package com.ua.telrovik.wear.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ActigraphyWheelSlices extends Message {

    /**
     * These defaults are published constants only; neither constructor substitutes them, so a
     * scalar field left unset on the builder stays null in the message.
     */
    public static final Integer DEFAULT_STEPS = 0;
    public static final Integer DEFAULT_DISTANCE = 0;
    public static final Integer DEFAULT_CALORIES = 0;
    public static final List<PieSlice> DEFAULT_SLEEPSLICES = Collections.emptyList();
    public static final List<PieSlice> DEFAULT_STEPSLICES = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32)
    public final Integer steps;

    @ProtoField(tag = 2, type = INT32)
    public final Integer distance;

    @ProtoField(tag = 3, type = INT32)
    public final Integer calories;

    @ProtoField(tag = 4, label = REPEATED, messageType = PieSlice.class)
    public final List<PieSlice> sleepSlices;

    @ProtoField(tag = 5, label = REPEATED, messageType = PieSlice.class)
    public final List<PieSlice> stepSlices;

    public ActigraphyWheelSlices(Integer steps, Integer distance, Integer calories, List<PieSlice> sleepSlices, List<PieSlice> stepSlices) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        // Both construction paths pass through here, so the lists always go through
        // immutableCopyOf rather than being stored as the caller's list object.
        this.sleepSlices = immutableCopyOf(sleepSlices);
        this.stepSlices = immutableCopyOf(stepSlices);
    }

    private ActigraphyWheelSlices(Builder builder) {
        this(builder.steps, builder.distance, builder.calories, builder.sleepSlices, builder.stepSlices);
        // setBuilder must come after this(...), because Java requires the delegating constructor
        // call to be the first statement.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActigraphyWheelSlices)) return false;
        ActigraphyWheelSlices other = (ActigraphyWheelSlices) o;
        return equals(steps, other.steps)
                && equals(distance, other.distance)
                && equals(calories, other.calories)
                && equals(sleepSlices, other.sleepSlices)
                && equals(stepSlices, other.stepSlices);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet". Example: steps=2, distance=3,
        // calories=null gives 2, then 2*37+3=77, then 77*37+0=2849 before the lists are folded in.
        // int multiplication wraps silently on overflow.
        int result = hashCode;
        if (result == 0) {
            result = steps != null ? steps.hashCode() : 0;
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (calories != null ? calories.hashCode() : 0);
            // A null list contributes 1 here, while a null scalar contributes 0.
            result = result * 37 + (sleepSlices != null ? sleepSlices.hashCode() : 1);
            result = result * 37 + (stepSlices != null ? stepSlices.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActigraphyWheelSlices> {

        public Integer steps;
        public Integer distance;
        public Integer calories;
        public List<PieSlice> sleepSlices;
        public List<PieSlice> stepSlices;

        public Builder() {
        }

        public Builder(ActigraphyWheelSlices message) {
            super(message);
            // A null source leaves every builder field null, the same as the no-argument
            // constructor.
            if (message == null) return;
            this.steps = message.steps;
            this.distance = message.distance;
            this.calories = message.calories;
            // The lists go through copyOf, while the scalar Integer fields are assigned directly.
            this.sleepSlices = copyOf(message.sleepSlices);
            this.stepSlices = copyOf(message.stepSlices);
        }

        public Builder steps(Integer steps) {
            this.steps = steps;
            return this;
        }

        public Builder distance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public Builder calories(Integer calories) {
            this.calories = calories;
            return this;
        }

        public Builder sleepSlices(List<PieSlice> sleepSlices) {
            // Unlike the scalar setters, the list setters pass their argument through
            // checkForNulls before storing it.
            this.sleepSlices = checkForNulls(sleepSlices);
            return this;
        }

        public Builder stepSlices(List<PieSlice> stepSlices) {
            this.stepSlices = checkForNulls(stepSlices);
            return this;
        }

        @Override
        public ActigraphyWheelSlices build() {
            return new ActigraphyWheelSlices(this);
        }
    }
}
