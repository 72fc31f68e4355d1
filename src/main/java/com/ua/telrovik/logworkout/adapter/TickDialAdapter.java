package com.ua.telrovik.logworkout.adapter;

import com.ua.telrovik.logworkout.views.LogListView;

/**
 * A dial with a "not specified" slot first, whose ticks count up by a tick distance (a distance
 * dial, or minutes on a time-only duration dial).
 */
public class TickDialAdapter extends DialAdapter {

    private double tickDistance = 1d;

    public TickDialAdapter(LogListView listView, int dialBackground) {
        super(listView, dialBackground, true);
    }

    public void setTickDistance(double tickDistance) {
        this.tickDistance = tickDistance;
    }

    @Override
    protected String formatValue(int position) {
        return format.format(((position - 2) * tickDistance) + getMinValue());
    }
}
