package com.ua.telrovik.db.sql.types;

/**
 * The format of an official basketball game. Stored and parceled as its value; the spinners list the constants in this order.
 */
public enum GameFormat {
    ONE_ON_ONE("1v1"),
    TWO_ON_TWO("2v2"),
    THREE_ON_THREE("3v3"),
    FOUR_ON_FOUR("4v4"),
    FIVE_ON_FIVE("5v5");

    private final String value;

    GameFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name();
    }

    /**
     * The constant with this value, or null for an unknown value.
     */
    public static GameFormat fromValue(String value) {
        for (GameFormat type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant with this name, or null for an unknown name.
     */
    public static GameFormat fromName(String name) {
        for (GameFormat type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant for a value, a name or a label, read without regard to case.
     */
    public static GameFormat fromString(String text) {
        for (GameFormat type : values()) {
            if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
