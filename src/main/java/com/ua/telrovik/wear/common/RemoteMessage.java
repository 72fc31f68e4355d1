/*
 * Defines the Wire protobuf message exchanged for workout control and data requests. It combines
 * an Action, an ActivityType, a nested Stats message and two strings. Both nested enums map
 * constants to explicit wire numbers through getValue. Construction follows the same pattern as
 * the other messages: the public constructor stores the values as given, and Builder.build() goes
 * through the private constructor, which also calls setBuilder. equals and hashCode cover all five
 * fields, and the hash is cached in the inherited field.
 */
package com.ua.telrovik.wear.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RemoteMessage extends Message {

    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_WORKOUTDESCRIPTION = "";
    /**
     * START_WORKOUT is the Action whose wire value is 0. None of these defaults is applied by the
     * constructor; unset fields remain null.
     */
    public static final Action DEFAULT_ACTION = Action.START_WORKOUT;
    public static final ActivityType DEFAULT_ACTIVITYTYPE = ActivityType.TOTAL_BODY;

    /**
     * The Action values run 0 through 10 in declaration order. Even so, getValue, not ordinal(),
     * is the source of each number, so inserting a constant mid-list would not renumber the
     * others.
     */
    public enum Action implements ProtoEnum {
        START_WORKOUT(0),
        STOP_WORKOUT(1),
        SAVE_WORKOUT(2),
        PAUSE_WORKOUT(3),
        RESUME_WORKOUT(4),
        CANCEL_WORKOUT(5),
        STAT_UPDATE(6),
        STAT_SUMMARY(7),
        REQUEST_ACTIGRAPHY(8),
        REQUEST_USER_AUTHENTICATION_STATUS(9),
        REQUEST_USER_PROFILE_IMAGE(10);

        private final int value;

        private Action(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike Action, these wire numbers are neither contiguous nor in declaration order, so
     * ordinal() cannot stand in for getValue, and lookups must match on the value.
     */
    public enum ActivityType implements ProtoEnum {
        TOTAL_BODY(26),
        UPPER_BODY(69),
        LEGS(890),
        ABS_CORE(46),
        RUN(16),
        RIDE(11),
        WALK(9);

        private final int value;

        private ActivityType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    @ProtoField(tag = 1, type = ENUM)
    public final Action action;

    @ProtoField(tag = 2, type = ENUM)
    public final ActivityType activityType;

    /**
     * Only the tag is given here. The field holds a nested Stats message, whose own equals and
     * hashCode feed into this message's.
     */
    @ProtoField(tag = 3)
    public final Stats stats;

    @ProtoField(tag = 4, type = STRING)
    public final String name;

    @ProtoField(tag = 5, type = STRING)
    public final String workoutDescription;

    public RemoteMessage(Action action, ActivityType activityType, Stats stats, String name, String workoutDescription) {
        this.action = action;
        this.activityType = activityType;
        this.stats = stats;
        this.name = name;
        this.workoutDescription = workoutDescription;
    }

    private RemoteMessage(Builder builder) {
        this(builder.action, builder.activityType, builder.stats, builder.name, builder.workoutDescription);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RemoteMessage)) return false;
        RemoteMessage other = (RemoteMessage) o;
        // All five fields must match. stats is compared through Stats.equals, which in turn checks
        // all twelve Stats fields.
        return equals(action, other.action)
                && equals(activityType, other.activityType)
                && equals(stats, other.stats)
                && equals(name, other.name)
                && equals(workoutDescription, other.workoutDescription);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with every field null, each step gives result*37+0, so the hash stays 0.
            // That value is never cached, and the hash is recomputed on each call.
            result = action != null ? action.hashCode() : 0;
            result = result * 37 + (activityType != null ? activityType.hashCode() : 0);
            result = result * 37 + (stats != null ? stats.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (workoutDescription != null ? workoutDescription.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RemoteMessage> {

        public Action action;
        public ActivityType activityType;
        public Stats stats;
        public String name;
        public String workoutDescription;

        public Builder() {
        }

        public Builder(RemoteMessage message) {
            super(message);
            if (message == null) return;
            this.action = message.action;
            this.activityType = message.activityType;
            // The builder shares the same Stats instance rather than copying it. This is
            // sufficient for a copy because every Stats field is final.
            this.stats = message.stats;
            this.name = message.name;
            this.workoutDescription = message.workoutDescription;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        public Builder activityType(ActivityType activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder stats(Stats stats) {
            this.stats = stats;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder workoutDescription(String workoutDescription) {
            this.workoutDescription = workoutDescription;
            return this;
        }

        @Override
        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
