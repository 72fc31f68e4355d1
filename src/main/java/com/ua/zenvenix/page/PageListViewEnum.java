package com.ua.zenvenix.page;

import java.util.Locale;

/**
 * Which view of the pages a list asks for.
 */
public enum PageListViewEnum {
    SUGGESTED, FOLLOWING;

    /**
     * @return the name that the service uses, as "suggested"
     */
    public String getName() {
        return name().toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        return getName();
    }
}
