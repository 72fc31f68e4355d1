package com.ua.telrovik.settings.adapters;

import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.views.LogListView;

/**
 * The max heart rate dial: one tick per beat a minute, from 100 to 240.
 */
public class HeartRateDialAdapter extends DialAdapter {

    public HeartRateDialAdapter(LogListView listView, int dialBackground) {
        super(listView, dialBackground);
    }

    @Override
    public int getCount() {
        // One tick per whole value plus the two spacers.
        return (int) (getMaxValue() - getMinValue()) + 2;
    }

    @Override
    public double getMinValue() {
        return 100;
    }

    @Override
    public double getMaxValue() {
        return 240;
    }
}
