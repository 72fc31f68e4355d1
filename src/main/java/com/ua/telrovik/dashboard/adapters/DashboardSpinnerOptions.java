package com.ua.telrovik.dashboard.adapters;

/**
 * The choices of the stats forms' spinners. Each constant's value is what the stat entries store,
 * parcel and send as a parameter; the spinners list the constants in this order, so a spinner's
 * position is the constant's ordinal.
 */
public class DashboardSpinnerOptions {

    /** The league of a baseball game (the game form's league spinner). */
    public enum BaseballGameType {
        RECREATIONAL("recreational"),
        HIGH_SCHOOL("high_school"),
        COLLEGE("college");

        private final String value;

        BaseballGameType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static BaseballGameType fromValue(String value) {
            for (BaseballGameType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The season of a baseball practice (the practice form's season spinner). */
    public enum BaseballPracticeType {
        PRE_SEASON("pre_season"),
        IN_SEASON("in_season"),
        OFF_SEASON("off_season");

        private final String value;

        BaseballPracticeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getSpinnerIndex() {
            return ordinal();
        }

        public static BaseballPracticeType fromValue(String value) {
            for (BaseballPracticeType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The player's position in an official basketball game. */
    public enum BasketballPosition {
        GUARD("guard"),
        FORWARD("forward"),
        CENTER("center");

        private final String value;

        BasketballPosition(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static BasketballPosition fromValue(String value) {
            for (BasketballPosition position : values()) {
                if (position.value.equals(value)) {
                    return position;
                }
            }
            return null;
        }
    }

    /**
     * The holes of a golf round. Its text is its value: the round entry and builder parcel it
     * with String.valueOf and read it back with fromValue and fromString.
     */
    public enum GolfStatType {
        NINE_HOLES("9"),
        EIGHTEEN_HOLES("18");

        private final String value;

        GolfStatType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getSpinnerPosition() {
            return ordinal();
        }

        @Override
        public String toString() {
            return value;
        }

        public static GolfStatType fromValue(String value) {
            for (GolfStatType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }

        /** The constant for a value or a name, read without regard to case. */
        public static GolfStatType fromString(String text) {
            for (GolfStatType type : values()) {
                if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }
    }
}
