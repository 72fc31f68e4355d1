package com.ua.zenvenix.privacy;

import android.os.Parcelable;

/**
 * Who may see something.
 */
public interface Privacy extends Parcelable {

    /**
     * The levels, with their ids on the wire.
     */
    enum Level {
        PRIVATE(0),
        FRIENDS(1),
        PUBLIC(3);

        private final int id;

        Level(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    Level getLevel();

    String getDescription();
}
