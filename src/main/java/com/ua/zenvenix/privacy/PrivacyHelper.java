package com.ua.zenvenix.privacy;

/**
 * Privacy values from levels and wire ids.
 */
public class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static Privacy getPrivacy(Privacy.Level level) {
        return level == null ? null : new PrivacyImpl(level);
    }

    /**
     * The level with this wire id; an unknown id is PRIVATE, the safe choice.
     */
    public static Privacy.Level getLevelFromId(int id) {
        for (Privacy.Level level : Privacy.Level.values()) {
            if (level.getId() == id) {
                return level;
            }
        }
        return Privacy.Level.PRIVATE;
    }

    public static Privacy getPrivacyFromId(int id) {
        return getPrivacy(getLevelFromId(id));
    }
}
