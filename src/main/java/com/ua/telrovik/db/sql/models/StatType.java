package com.ua.telrovik.db.sql.models;

/**
 * The kind of a basketball stat entry, which names its table. Stored and parceled as its value; the spinners list the constants in this order.
 */
public enum StatType {
    OFFICIAL("official"),
    PICKUP("pickup"),
    PRACTICE("practice");

    private final String value;

    StatType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The constant with this value, or null for an unknown value.
     */
    public static StatType fromValue(String value) {
        for (StatType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant with this name, or null for an unknown name.
     */
    public static StatType fromName(String name) {
        for (StatType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant for a value, a name or a label, read without regard to case.
     */
    public static StatType fromString(String text) {
        for (StatType type : values()) {
            if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
