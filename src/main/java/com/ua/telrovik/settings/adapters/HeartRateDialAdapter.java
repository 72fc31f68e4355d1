package com.ua.telrovik.settings.adapters;

import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;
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
        return (int) (getMaxValue() - getMinValue()) + 1 + 2;
    }

    @Override
    public DialConstants getItemAt(int position) {
        // The last position is the end spacer, so the last value can reach the dial's centre.
        return position == getCount() - 1 ? beginningOffsetItem : super.getItemAt(position);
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
