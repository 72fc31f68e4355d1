package com.htc.lib1.cc.calypso;

/**
 * The values that the Calypso screens pass in their intents: which device a flow is for and from
 * where it was entered.
 */
public final class CalypsoConstants {

    private CalypsoConstants() {
    }

    /** The device of a flow; PICKER asks the user to choose one. */
    public enum DeviceType {
        PICKER(-1),
        ALL(0),
        BAND(1),
        SCALE(2),
        HEART_RATE(3);

        private final int mValue;

        DeviceType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /** Where a flow was entered: the first-run setup, right after it, or the settings. */
    public enum Entrance {
        OOBE(0),
        POST_OOBE(1),
        SETTINGS(2);

        private final int mValue;

        Entrance(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
