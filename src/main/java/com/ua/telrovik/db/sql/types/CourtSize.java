package com.ua.telrovik.db.sql.types;

/**
 * The court a pickup game is played on. Stored and parceled as its value; the spinners list the constants in this order.
 */
public enum CourtSize {
    FULL("full"),
    HALF("half");

    private final String value;

    CourtSize(String value) {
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
    public static CourtSize fromValue(String value) {
        for (CourtSize type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant with this name, or null for an unknown name.
     */
    public static CourtSize fromName(String name) {
        for (CourtSize type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant for a value, a name or a label, read without regard to case.
     */
    public static CourtSize fromString(String text) {
        for (CourtSize type : values()) {
            if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
