package com.ua.telrovik.logworkout.adapter;

import com.ua.telrovik.logworkout.views.LogListView;

/**
 * The start time dial of a logged workout: a time dial that the user can switch off, in which
 * case the workout starts its duration before now. It starts off, until the user opens the dial.
 */
public class StartTimeAdapter extends DialTickAdapter {

    private boolean disabled = true;

    public StartTimeAdapter(LogListView listView, int dialBackground) {
        super(listView, dialBackground);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
